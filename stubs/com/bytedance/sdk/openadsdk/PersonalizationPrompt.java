package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad service: the prompt that leads to the personalized-ads setting.
 */
public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
