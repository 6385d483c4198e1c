// Stand-in for the analytics SDK's wrapper types (not served here).
package com.adobe.marketing.mobile;

public enum WrapperType {
  FLUTTER
}
