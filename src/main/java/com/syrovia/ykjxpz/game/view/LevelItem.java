package com.syrovia.ykjxpz.game.view;

/**
 * One grid cell: its 1-based number within the pack and its unlocked flag.
 */
final class LevelItem {
    private int number;
    private boolean unlocked;

    public LevelItem(boolean z, int i) {
        this.number = i;
        this.unlocked = z;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final int getNumber() {
        return this.number;
    }
}
