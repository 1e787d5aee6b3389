// A plain stand-in for the crash-reporting SDK: a kit that does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
