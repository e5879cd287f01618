// Stand-in for Stetho's dumpapp plug-in type (Stetho is not served here).
package com.facebook.stetho.dumpapp;

public interface DumperPlugin {
  String getName();
}
