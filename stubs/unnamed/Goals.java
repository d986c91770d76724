// Stand-in for the game: the AI goals, named only; the AI is not rebuilt.
package unnamed;

/**
 * These goals keep no settings and never act; the game's goals hold their mob and run when
 * selected.
 */
class FloatGoal {
	FloatGoal(Object... settings) {
	}
}

class AvoidEntityGoal {
	AvoidEntityGoal(Object... settings) {
	}
}

class TradeWithPlayerGoal {
	TradeWithPlayerGoal(Object... settings) {
	}
}

class LookAtTradingPlayerGoal {
	LookAtTradingPlayerGoal(Object... settings) {
	}
}

class MoveIndoorsGoal {
	MoveIndoorsGoal(Object... settings) {
	}
}

class RestrictOpenDoorGoal {
	RestrictOpenDoorGoal(Object... settings) {
	}
}

class OpenDoorGoal {
	OpenDoorGoal(Object... settings) {
	}
}

class MoveThroughVillageGoal {
	MoveThroughVillageGoal(Object... settings) {
	}
}

class VillagerMateGoal {
	VillagerMateGoal(Object... settings) {
	}
}

class FollowGolemGoal {
	FollowGolemGoal(Object... settings) {
	}
}

class InteractGoal {
	InteractGoal(Object... settings) {
	}
}

class VillagerInteractGoal {
	VillagerInteractGoal(Object... settings) {
	}
}

class WaterAvoidingRandomStrollGoal {
	WaterAvoidingRandomStrollGoal(Object... settings) {
	}
}

class LookAtPlayerGoal {
	LookAtPlayerGoal(Object... settings) {
	}
}

class PlayGoal {
	PlayGoal(Object... settings) {
	}
}

class HarvestFarmlandGoal {
	HarvestFarmlandGoal(Object... settings) {
	}
}
