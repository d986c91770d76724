// Stand-in for the game: the AI goals of a villager, named only, as the game's AI is not rebuilt.
package unnamed;

class FloatGoal {
	FloatGoal(Mob mob) {
	}
}

class AvoidEntityGoal {
	AvoidEntityGoal(Mob mob, Class<?> avoided, float distance, double walkSpeed, double sprintSpeed) {
	}
}

class TradeWithPlayerGoal {
	TradeWithPlayerGoal(AbstractVillager villager) {
	}
}

class LookAtTradingPlayerGoal {
	LookAtTradingPlayerGoal(AbstractVillager villager) {
	}
}

class MoveIndoorsGoal {
	MoveIndoorsGoal(Mob mob) {
	}
}

class RestrictOpenDoorGoal {
	RestrictOpenDoorGoal(Mob mob) {
	}
}

class OpenDoorGoal {
	OpenDoorGoal(Mob mob, boolean closeDoor) {
	}
}

class MoveThroughVillageGoal {
	MoveThroughVillageGoal(Mob mob, double speed) {
	}
}

class VillagerMateGoal {
	VillagerMateGoal(Villager villager) {
	}
}

class FollowGolemGoal {
	FollowGolemGoal(Villager villager) {
	}
}

class InteractGoal {
	InteractGoal(Mob mob, Class<?> lookAt, float distance, float chance) {
	}
}

class VillagerInteractGoal {
	VillagerInteractGoal(Villager villager) {
	}
}

class WaterAvoidingRandomStrollGoal {
	WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
	}
}

class LookAtPlayerGoal {
	LookAtPlayerGoal(Mob mob, Class<?> lookAt, float distance) {
	}
}

class PlayGoal {
	PlayGoal(Villager villager, double speed) {
	}
}

class HarvestFarmlandGoal {
	HarvestFarmlandGoal(Villager villager, double speed) {
	}
}
