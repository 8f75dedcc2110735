// Stand-in for Sophix's SophixManager (com.taobao.sophix, not served): hot patching is not rebuilt, no patch is ever found.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
