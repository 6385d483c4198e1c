// Stand-in for the analytics SDK's log levels (not served here).
package com.adobe.marketing.mobile;

public enum LoggingMode {
  DEBUG
}
