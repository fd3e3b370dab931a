package com.syrovia.ykjxpz.game.level;

/**
 * Panel balls of every level, matching the solutions stored in the pack assets.
 */
public final class LevelData {
	/** Ball type offered in single-ball mode, indexed by the single-ball choice. */
	public static int[] singleBallTypes = { 0, 1, 2, 3, 4, 5, 6, 7 };
	/** Panel of each level as triples (slot, type, count), level order: pack 1 levels 1-20, pack 2 levels 1-20, pack 3 levels 1-10. */
	public static int[][] levelBalls = {
			{ 0, 0, 1 }, // pack 1 level 1
			{ 0, 1, 3 }, // pack 1 level 2
			{ 0, 1, 1 }, // pack 1 level 3
			{ 0, 1, 1 }, // pack 1 level 4
			{ 0, 1, 1, 1, 5, 1 }, // pack 1 level 5
			{ 0, 7, 1, 1, 6, 1 }, // pack 1 level 6
			{ 0, 2, 1, 1, 1, 1 }, // pack 1 level 7
			{ 0, 3, 1, 1, 6, 1 }, // pack 1 level 8
			{ 0, 4, 1, 1, 2, 1 }, // pack 1 level 9
			{ 0, 4, 1, 1, 3, 1 }, // pack 1 level 10
			{ 0, 2, 1, 1, 3, 1 }, // pack 1 level 11
			{ 0, 0, 1, 1, 4, 1 }, // pack 1 level 12
			{ 0, 6, 1, 1, 4, 1 }, // pack 1 level 13
			{ 0, 4, 1, 1, 1, 2 }, // pack 1 level 14
			{ 0, 4, 2, 1, 1, 1 }, // pack 1 level 15
			{ 0, 2, 1, 1, 4, 2 }, // pack 1 level 16
			{ 0, 7, 2, 1, 4, 1 }, // pack 1 level 17
			{ 0, 2, 2, 1, 3, 1 }, // pack 1 level 18
			{ 0, 6, 1, 1, 5, 2 }, // pack 1 level 19
			{ 0, 0, 2, 1, 5, 1 }, // pack 1 level 20
			{ 0, 6, 1, 1, 5, 1 }, // pack 2 level 1
			{ 0, 7, 1, 1, 0, 1 }, // pack 2 level 2
			{ 0, 0, 1, 1, 3, 1 }, // pack 2 level 3
			{ 0, 7, 1, 1, 5, 1 }, // pack 2 level 4
			{ 0, 5, 1, 1, 0, 1 }, // pack 2 level 5
			{ 0, 0, 1, 1, 5, 1 }, // pack 2 level 6
			{ 0, 6, 1, 1, 0, 1 }, // pack 2 level 7
			{ 0, 6, 1, 1, 0, 1, 2, 7, 1 }, // pack 2 level 8
			{ 0, 4, 1, 1, 7, 1, 2, 6, 1 }, // pack 2 level 9
			{ 0, 5, 1, 1, 4, 1, 2, 6, 1 }, // pack 2 level 10
			{ 0, 0, 1, 1, 4, 1, 2, 3, 1 }, // pack 2 level 11
			{ 0, 0, 1, 1, 5, 1, 2, 4, 1 }, // pack 2 level 12
			{ 0, 0, 1, 1, 2, 1, 2, 4, 1 }, // pack 2 level 13
			{ 0, 0, 1, 1, 7, 1, 2, 6, 1 }, // pack 2 level 14
			{ 0, 6, 1, 1, 1, 3 }, // pack 2 level 15
			{ 0, 0, 1, 1, 4, 1, 2, 7, 1, 3, 1, 1 }, // pack 2 level 16
			{ 0, 7, 1, 1, 6, 1, 2, 0, 1, 3, 3, 1 }, // pack 2 level 17
			{ 0, 7, 3, 1, 3, 1 }, // pack 2 level 18
			{ 0, 4, 1, 1, 1, 3 }, // pack 2 level 19
			{ 0, 0, 1, 1, 7, 1, 2, 6, 1, 3, 3, 1 }, // pack 2 level 20
			{ 0, 1, 1, 1, 2, 1, 2, 6, 1 }, // pack 3 level 1
			{ 0, 6, 1, 1, 2, 1, 2, 5, 1 }, // pack 3 level 2
			{ 0, 5, 1, 1, 3, 1, 2, 2, 1 }, // pack 3 level 3
			{ 0, 0, 1, 1, 1, 1, 2, 2, 1, 3, 6, 1 }, // pack 3 level 4
			{ 0, 1, 1, 1, 6, 1, 2, 2, 1, 3, 3, 1 }, // pack 3 level 5
			{ 0, 4, 1, 1, 5, 1, 2, 2, 1, 3, 6, 1 }, // pack 3 level 6
			{ 0, 7, 1, 1, 4, 1, 2, 2, 1, 3, 3, 1, 4, 6, 1 }, // pack 3 level 7
			{ 0, 2, 1, 1, 3, 3, 2, 6, 1 }, // pack 3 level 8
			{ 0, 0, 1, 1, 5, 1, 2, 3, 1, 3, 4, 1, 4, 7, 1 }, // pack 3 level 9
			{ 0, 6, 1, 1, 3, 1 }, // pack 3 level 10
	};
}
