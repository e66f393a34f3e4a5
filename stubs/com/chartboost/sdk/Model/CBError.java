// Stand-in for Chartboost's CBError, which cannot be had. The stand-in never fails a load.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { }
}
