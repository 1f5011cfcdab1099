/*
 * Keeps a set of bit flags in one int, which callers enable, disable, toggle and test with masks.
 */
package com.syrodex.sdk;

/**
 * Integer bit-flag resolver for enabling and disabling combinations of flags
 */
public class IntEnumResolver {
    private int value = 0;

    /**
     * Check mask
     *
     * @param flag
     *            flag to which the mask must be checked
     * @return true if the @param flag is enabled else false
     */
    public boolean isEnabled(int flag) {
        // A multi-bit flag counts as enabled only when all its bits are set. For example, with
        // value 0b101, isEnabled(0b001) is true but isEnabled(0b011) is false.
        return (value & flag) == flag;
    }

    /**
     * @return Get the integer value which flags the different combinations of
     *         enabled and disabled ones
     */
    public int getInValue() {
        return value;
    }

    public void enable(int flag) {
        value |= flag;
    }

    public void disable(int flag) {
        value &= ~flag;
    }

    public void toggle(int flag) {
        // Flips each bit in flag; for example, value 0b110 toggled by 0b011 becomes 0b101.
        value ^= flag;
    }
    public void enableAll(int ... flagarray){
        for(int flag:flagarray) enable(flag);
    }


}
