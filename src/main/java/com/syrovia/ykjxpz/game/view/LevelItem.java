/*
 * Immutable pair of a level's display number and its unlock flag, built by LevelAdapter for each
 * grid cell.
 */
package com.syrovia.ykjxpz.game.view;

final class LevelItem {
    private int number;
    private boolean unlocked;

    public LevelItem(boolean unlocked, int number) {
        this.number = number;
        this.unlocked = unlocked;
    }

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final int getNumber() {
        return this.number;
    }
}
