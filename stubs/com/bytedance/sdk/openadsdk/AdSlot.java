package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad service's request: how many ads. The stand-in has one kind of ad for every
 * slot, and its ads fill the width they are given.
 */
public class AdSlot {
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
