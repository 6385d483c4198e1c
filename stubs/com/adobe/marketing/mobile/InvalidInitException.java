// Stand-in for the analytics SDK's registration error (not served here).
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
