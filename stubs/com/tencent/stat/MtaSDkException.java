// Stand-in for Tencent MTA's MtaSDkException (com.tencent.stat, not served).
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
