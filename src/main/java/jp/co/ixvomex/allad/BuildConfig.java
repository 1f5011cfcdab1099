package jp.co.ixvomex.allad;

public final class BuildConfig {
}
