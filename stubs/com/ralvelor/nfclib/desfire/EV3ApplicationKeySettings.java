// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;

public class EV3ApplicationKeySettings {
    int activeKeySetVersion, maxNumberOfApplicationKeys, numberOfKeySets;
    byte appKeyChangeAccessRight;
    boolean appKeySettingsChangeable, authForFileManagement, authForDirectoryConfiguration;
    KeyType keyType;

    public static class Builder {
        private final EV3ApplicationKeySettings settings = new EV3ApplicationKeySettings();

        public Builder setActiveKeySetVersion(int version) {
            settings.activeKeySetVersion = version;
            return this;
        }

        public Builder setAppKeyChangeAccessRight(byte right) {
            settings.appKeyChangeAccessRight = right;
            return this;
        }

        public Builder setAppKeySettingsChangeable(boolean changeable) {
            settings.appKeySettingsChangeable = changeable;
            return this;
        }

        public Builder setMaxNumberOfApplicationKeys(int count) {
            settings.maxNumberOfApplicationKeys = count;
            return this;
        }

        public Builder setNumberOfKeySets(int count) {
            settings.numberOfKeySets = count;
            return this;
        }

        public Builder setKeyTypeOfApplicationKeys(KeyType keyType) {
            settings.keyType = keyType;
            return this;
        }

        public Builder setAuthenticationRequiredForFileManagement(boolean required) {
            settings.authForFileManagement = required;
            return this;
        }

        public Builder setAuthenticationRequiredForDirectoryConfigurationData(boolean required) {
            settings.authForDirectoryConfiguration = required;
            return this;
        }

        public EV3ApplicationKeySettings build() {
            return settings;
        }
    }
}
