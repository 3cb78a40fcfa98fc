/*
 * Maps a byte recovery-model code to a constant with its label key, and falls back to UNKNOWN for
 * codes that are not listed.
 */
package com.ixleria.common;

public enum RecoveryModel {
    FULL(1, "Labels.recovery-model-full"), BULK_LOGGED(2,
            "Labels.recovery-model-bulk-logged"), SIMPLE(3, "Labels.recovery-model-simple"), UNKNOWN(255, "Labels.Unknown");

    private byte recoveryModel;
    private String i18Nkey;

    public byte getRecoveryModel() {
        return recoveryModel;
    }

    public String getI18Nkey() {
        return i18Nkey;
    }

    private RecoveryModel(int recoveryModel, String stateKey) {
        // The cast turns 255 into the byte -1, so a lookup of (byte) -1 finds UNKNOWN by a direct
        // match, and any other unlisted byte gets UNKNOWN by the fallback.
        this.recoveryModel = (byte) recoveryModel;
        this.i18Nkey = stateKey;
    }

    public static RecoveryModel getRecoveryModel(byte recoveryModel) {
        for (RecoveryModel state : RecoveryModel.values()) {
            if (state.getRecoveryModel() == recoveryModel) {
                return state;
            }
        }
        return RecoveryModel.UNKNOWN;
    }
}
