package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad service: one reason a user can give for not wanting an ad.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
