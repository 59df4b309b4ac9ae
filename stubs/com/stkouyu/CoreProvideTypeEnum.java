// Stand-in for the SkEgn speech-evaluation SDK's CoreProvideTypeEnum (SDK not served): which engine runs.
package com.stkouyu;

public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE,
    AUTO
}
