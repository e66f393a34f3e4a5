package com.ralveno.blast.legend.marble;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
