// Stand-in for the game: a villager's type, profession and level.
package unnamed;

import com.mojang.datafixers.Dynamic;

public record VillagerData(VillagerType type, VillagerProfession profession, int level) {
	public VillagerData(Dynamic dynamic) {
		this((CompoundTag) dynamic.getValue());
	}

	private VillagerData(CompoundTag tag) {
		// A missing key fails here, unlike the game, which falls back to plains, no profession and
		// level 1.
		this(VillagerType.valueOf((String) tag.get("type")),
				VillagerProfession.valueOf((String) tag.get("profession")), (Integer) tag.get("level"));
	}

	public VillagerType getType() {
		return this.type;
	}

	public VillagerProfession getProfession() {
		return this.profession;
	}

	public int getLevel() {
		return this.level;
	}

	public VillagerData withType(VillagerType type) {
		return new VillagerData(type, this.profession, this.level);
	}

	public VillagerData withProfession(VillagerProfession profession) {
		return new VillagerData(this.type, profession, this.level);
	}

	public VillagerData withLevel(int level) {
		return new VillagerData(this.type, this.profession, level);
	}

	public CompoundTag serialize(NbtOps ops) {
		CompoundTag tag = new CompoundTag();
		tag.put("type", this.type.name());
		tag.put("profession", this.profession.name());
		tag.put("level", this.level);
		return tag;
	}
}
