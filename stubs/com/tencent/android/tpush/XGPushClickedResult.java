// Stand-in for Tencent XG push's XGPushClickedResult (com.tencent.android.tpush, not served): a notification click; none arrives here.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
