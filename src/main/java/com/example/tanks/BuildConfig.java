package com.example.tanks;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
