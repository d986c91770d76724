/*
 * Implements a villager mob that trades with players, tracks the village it belongs to, and
 * gathers food and crops. Each aiStep counts down a timer that re-registers the villager with the
 * world's village collection and refreshes the cached village. The same call counts down a second
 * timer started by rewarding trades, which later levels the villager up and refills its trades.
 * The village reference is shared by trading, targeting, death and raid lookups, which adjust
 * player reputation or the mating season through it. initGoalsOnce runs from both finalizeSpawn
 * and readAdditionalSaveData, so the villager gets its extra goals whether it was spawned or
 * loaded.
 */
package unnamed;

import com.mojang.datafixers.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import javax.annotation.Nullable;

public class Villager extends AbstractVillager implements VillageMember {
	private static final EntityDataKey<VillagerData> villagerDataKey = EntityDataManager
			.defineKey(Villager.class, EntityDataSerializers.VILLAGER_DATA);
	/**
	 * Matches players within 16 blocks, used by die when no entity caused the death.
	 */
	private static final TargetPredicate targetSearchPredicate = new TargetPredicate().range(16.0D);
	/**
	 * Counts down in aiStep; on reaching zero the village lookup is redone and the timer is reset
	 * to 70 to 119.
	 */
	private int villageCheckTimer;
	/**
	 * Set to 40 by rewardTrade and counted down only while the villager is not trading.
	 */
	private int levelUpTimer;
	/**
	 * Marks that the levelUpTimer expiry should level the villager up, not only regenerate it.
	 */
	private boolean levelUpPending;
	/**
	 * Name of the player trading when the reward was earned; that player gains 1 reputation on
	 * level-up, and null skips the credit.
	 */
	private String rewardedPlayerName;
	/**
	 * Set by rewarded trades or by handleFoodOffer, and persisted as "Willing".
	 */
	private boolean willing;
	private boolean playerPlaced;
	private boolean sleepingFlag;
	/**
	 * Nearest village within 32 blocks, refreshed whenever villageCheckTimer expires; null when there
	 * is none.
	 */
	private Village village;
	/**
	 * Consumed at the next village lookup that finds a village, where it sets the default player
	 * reputation to 5.
	 */
	private boolean pendingRaid;
	/**
	 * Guards initGoalsOnce so that spawning followed by loading does not add the extra goals
	 * twice.
	 */
	private boolean goalsInitialized;

	public Villager(EntityType<? extends Villager> entityType, World world) {
		this(entityType, world, VillagerType.PLAINS);
	}

	/**
	 * Profession is drawn at random from the registry, while the type comes from the caller; the
	 * cast means the navigation must be a GroundPathNavigation.
	 */
	public Villager(EntityType<? extends Villager> entityType, World world, VillagerType type) {
		super(entityType, world);
		((GroundPathNavigation) this.getNavigation()).setCanOpenDoors(true);
		this.setCanPickUpLoot(true);
		this.setVillagerData(this.getVillagerData().withType(type)
				.withProfession(Registry.VILLAGER_PROFESSION.getRandom(this.random)));
	}

	@Override
	protected void registerGoals() {
		// Avoidance ranges and speeds differ per threat, e.g. pillagers are avoided from 15 blocks
		// and evokers from 12 at speed 0.8.
		goalSelector.addGoal(0, new FloatGoal(this));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Zombie.class, 8.0F, 0.6D, 0.6D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Evoker.class, 12.0F, 0.8D, 0.8D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Vindicator.class, 8.0F, 0.8D, 0.8D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Vex.class, 8.0F, 0.6D, 0.6D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Pillager.class, 15.0F, 0.6D, 0.6D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Illusioner.class, 12.0F, 0.6D, 0.6D));
		goalSelector.addGoal(1, new AvoidEntityGoal(this, Ravager.class, 12.0F, 0.8D, 0.8D));
		goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
		goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
		goalSelector.addGoal(2, new MoveIndoorsGoal(this));
		goalSelector.addGoal(3, new RestrictOpenDoorGoal(this));
		goalSelector.addGoal(4, new OpenDoorGoal(this, true));
		goalSelector.addGoal(5, new MoveThroughVillageGoal(this, 0.6D));
		goalSelector.addGoal(6, new VillagerMateGoal(this));
		goalSelector.addGoal(7, new FollowGolemGoal(this));
		goalSelector.addGoal(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
		goalSelector.addGoal(9, new VillagerInteractGoal(this));
		goalSelector.addGoal(9, new WaterAvoidingRandomStrollGoal(this, 0.6D));
		goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
	}

	/**
	 * Whether the villager is a baby or a farmer is read once here, so a later profession change
	 * does not alter these goals; babies get only the play goal.
	 */
	private void initGoalsOnce() {
		if (goalsInitialized)
			return;
		goalsInitialized = true;
		if (this.isBaby()) {
			goalSelector.addGoal(8, new PlayGoal(this, 0.32D));
		} else if (this.getVillagerData().getProfession() == VillagerProfession.FARMER) {
			goalSelector.addGoal(6, new HarvestFarmlandGoal(this, 0.6D));
		}

	}

	@Override
	protected void updateProfessionGoals() {
		// Farmers get a harvest goal here at priority 8, separate from the priority 6 one added by
		// initGoalsOnce.
		if (this.getVillagerData().getProfession() == VillagerProfession.FARMER) {
			goalSelector.addGoal(8, new HarvestFarmlandGoal(this, 0.6D));
		}

		super.updateProfessionGoals();
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).setBaseValue(0.5D);
	}

	@Override
	protected void aiStep() {
		// Pre-decrement means the first call after construction, with the timer at 0, runs the
		// lookup at once.
		if (--this.villageCheckTimer <= 0) {
			BlockPos pos = new BlockPos(this);
			this.world.getVillageCollection().addVillagerPosition(pos);
			// 70 + nextInt(50) gives a delay between 70 and 119 calls.
			this.villageCheckTimer = 70 + this.random.nextInt(50);
			this.village = this.world.getVillageCollection().getNearestVillage(pos, 32);
			if (this.village == null) {
				this.clearHome();
			} else {
				// Confines wandering to the village's center and radius; with no village,
				// clearHome lifts that restriction.
				this.restrictTo(this.village.getCenter(),
						this.village.getRadius());
				if (this.pendingRaid) {
					this.pendingRaid = false;
					this.village.setDefaultPlayerReputation(5);
				}
			}
		}

		// The countdown pauses while trading, so a level-up never changes offers under an open
		// trade.
		if (!this.isTrading() && this.levelUpTimer > 0) {
			--this.levelUpTimer;
			if (this.levelUpTimer <= 0) {
				if (this.levelUpPending) {
					for (MerchantOffer offer : this.getOffers()) {
						if (offer.isDisabled()) {
							// Each disabled offer gains between 2 and 12 extra uses (two rolls of
							// 0 to 5, plus 2).
							offer.increaseMaxUses(this.random.nextInt(6) + this.random.nextInt(6) + 2);
						}
					}

					// Raises the level by one and appends that level's trades to the existing
					// offers.
					this.levelUp();
					this.levelUpPending = false;
					if (this.village != null && this.rewardedPlayerName != null) {
						this.world.broadcastEntityEvent(this, (byte) 14);
						this.village.modifyPlayerReputation(this.rewardedPlayerName, 1);
					}
				}

				// Regeneration for 200 duration units is applied whenever the timer expires,
				// whether or not a level-up happened.
				this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
			}
		}

		super.aiStep();
	}

	@Override
	public boolean interact(Player player, InteractionHand hand) {
		ItemStack heldStack = player.getItemInHand(hand);
		// A name tag is handled before any trade check, so a tagged interaction never opens
		// trading.
		if (heldStack.getItem() == Items.NAME_TAG) {
			heldStack.interactWithEntity(player, this, hand);
			return true;
		} else if (heldStack.getItem() != Items.VILLAGER_SPAWN_EGG && this.isAlive()
				&& !this.isTrading() && !this.isBaby()) {
			if (hand == InteractionHand.MAIN_HAND) {
				player.awardStat(Stats.TALKED_TO_VILLAGER);
			}

			// With no offers the call falls through to the parent, which may still handle the
			// hand.
			if (this.getOffers().isEmpty()) {
				return super.interact(player, hand);
			} else {
				// Only the server opens the trading screen; the client still returns true so the
				// interaction counts as consumed.
				if (!this.world.isClientSide) {
					if (!this.offers.isEmpty()) {
						// Trading is refused while the village has an active raid; a visual event
						// is broadcast instead.
						if (this.village == null || this.village.getRaid() == null
								|| !this.village.getRaid().isActive()) {
							this.setTradingPlayer(player);
							this.openTradingScreen(
									player, this.getDisplayName());
						} else {
							this.world.broadcastEntityEvent(this, (byte) 42);
						}
					}
				}

				return true;
			}
		} else {
			return super.interact(player, hand);
		}
	}

	@Override
	protected void defineSynchedData() {
		super.defineSynchedData();
		// Defaults to a plains villager with no profession at level 1 until the constructor or
		// loaded data overwrite it.
		this.entityData.define(villagerDataKey,
				new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1));
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.put("VillagerData", this.getVillagerData().serialize(NbtOps.INSTANCE));
		tag.putBoolean("Willing", this.willing);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Missing or wrongly typed data leaves the defaults from the constructor in place.
		if (tag.contains("VillagerData", 10)) {
			this.setVillagerData(new VillagerData(new Dynamic(
					NbtOps.INSTANCE, tag.get(
							"VillagerData"))));
		}

		if (tag.contains("Offers", 10)) {
			this.offers = new MerchantOffers(tag.getCompound("Offers"));
		}

		this.willing = tag.getBoolean("Willing");
		this.setCanPickUpLoot(true);
		// Loaded villagers set up their extra goals here, since finalizeSpawn does not run for
		// them.
		this.initGoalsOnce();
	}

	@Override
	public boolean canDespawn(double distance) {
		return false;
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return this.isTrading() ? SoundEvents.VILLAGER_TRADE : SoundEvents.VILLAGER_AMBIENT;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.VILLAGER_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.VILLAGER_DEATH;
	}

	/**
	 * Changing profession drops the stored offers so trades from the old profession are not kept;
	 * same-profession updates keep them.
	 */
	public void setVillagerData(VillagerData data) {
		if (this.getVillagerData().getProfession() != data.getProfession()) {
			this.offers = null;
		}

		this.entityData.set(villagerDataKey, data);
	}

	public VillagerData getVillagerData() {
		return this.entityData.get(villagerDataKey);
	}

	@Override
	protected void rewardTrade(MerchantOffer offer) {
		// Base experience is 3 to 6; a triggered reward adds 5, giving 8 to 11.
		int experience = 3 + this.random.nextInt(4);
		// The first use of an offer always starts the level-up countdown; later uses do so with a
		// 1 in 5 chance.
		if (offer.getUses() == 1 || this.random.nextInt(5) == 0) {
			this.levelUpTimer = 40;
			this.levelUpPending = true;
			this.willing = true;
			if (this.getTradingPlayer() != null) {
				this.rewardedPlayerName = this.getTradingPlayer().getGameProfile()
						.getName();
			} else {
				this.rewardedPlayerName = null;
			}

			experience += 5;
		}

		if (offer.shouldRewardExp()) {
			this.world.addFreshEntity(
					new ExperienceOrb(this.world, this.x,
							this.y + 0.5D, this.z,
							experience));
		}

	}

	public boolean isPlayerPlaced() {
		return this.playerPlaced;
	}

	public void setPlayerPlaced(boolean playerPlaced) {
		this.playerPlaced = playerPlaced;
	}

	public void setSleeping(boolean sleeping) {
		this.sleepingFlag = sleeping;
	}

	public boolean isSleeping() {
		return this.sleepingFlag;
	}

	@Override
	@Nullable
	public Village getVillage() {
		return this.village;
	}

	@Override
	public void setTarget(@Nullable LivingEntity target) {
		super.setTarget(target);
		// The target is recorded as an aggressor only when the villager has a village and the
		// target is non-null.
		if (this.village != null && target != null) {
			this.village.addAggressor(target);
			if (target instanceof Player) {
				// attacking a baby costs the player more reputation
				this.village.modifyPlayerReputation(((Player) target)
						.getGameProfile().getName(), this.isBaby() ? -3 : -1);
				if (this.isAlive()) {
					this.world.broadcastEntityEvent(this, (byte) 13);
				}
			}
		}

	}

	@Override
	public void die(DamageSource source) {
		// Reputation and mating-season effects apply only while the villager knows its village.
		if (this.village != null) {
			Entity killer = source.getEntity();
			if (killer != null) {
				if (killer instanceof Player) {
					this.village.modifyPlayerReputation(((Player) killer)
							.getGameProfile().getName(), -2);
				} else if (killer instanceof Enemy) {
					// A death caused by a hostile mob ends the village's mating season.
					this.village.endMatingSeason();
				}
			} else {
				// With no causing entity, the season ends only if a player is within 16 blocks.
				if (this.world.getNearestPlayer(
						targetSearchPredicate, this) != null) {
					this.village.endMatingSeason();
				}
			}
		}

		super.die(source);
	}

	public boolean handleFoodOffer(boolean canOffer) {
		// An already willing villager consumes nothing and simply returns true.
		if (!this.willing && canOffer && this.hasFood()) {
			boolean consumed = false;

			// Only the first slot holding at least 3 bread or 12 carrots or potatoes is used; if
			// hasFood passed only because of beetroot or wheat, nothing is removed and willing
			// stays false.
			for (int slot = 0; slot < this.getInventory().getContainerSize(); ++slot) {
				ItemStack stack = this.getInventory().getItem(slot);
				if (!stack.isEmpty()) {
					if (stack.getItem() == Items.BREAD
							&& stack.getCount() >= 3) {
						consumed = true;
						this.getInventory().removeItem(slot, 3);
					} else if ((stack.getItem() == Items.CARROT
							|| stack.getItem() == Items.POTATO)
							&& stack.getCount() >= 12) {
						consumed = true;
						this.getInventory().removeItem(slot, 12);
					}
				}

				if (consumed) {
					this.world.broadcastEntityEvent(this, (byte) 18);
					this.willing = true;
					break;
				}
			}
		}

		return this.willing;
	}

	public void setWilling(boolean willing) {
		this.willing = willing;
	}

	public void setOffers(MerchantOffers offers) {
		this.offers = offers;
	}

	private void levelUp() {
		// The level is read twice from synced data, which is unchanged between the two reads.
		this.setVillagerData(this.getVillagerData()
				.withLevel(this.getVillagerData().getLevel() + 1));
		this.populateTrades();
	}

	@Override
	public Component getDisplayName() {
		Team team = this.getScoreboardTeam();
		Component customName = this.getCustomName();
		if (customName != null) {
			// Custom names keep the team formatting and gain a hover event and the UUID as
			// insertion text.
			return PlayerTeam.formatNameForTeam(team, customName).withStyle((style) -> {
				style.setHoverEvent(this.createHoverEvent()).setInsertion(this.getStringUUID());
			});
		} else {
			VillagerProfession profession = this.getVillagerData().getProfession();
			// The translation key is the entity type's description id plus '.' and the
			// profession's registry path, e.g. a profession keyed with path "farmer" yields
			// "<description id>.farmer".
			Component name = (new TranslatableComponent(this.getType().getDescriptionId() + '.'
					+ Registry.VILLAGER_PROFESSION.getKey(profession).getPath())).withStyle((style) -> {
						style.setHoverEvent(this.createHoverEvent()).setInsertion(this.getStringUUID());
					});
			if (team != null) {
				name.applyFormat(team.getColor());
			}

			return name;
		}
	}

	@Override
	@Nullable
	public Raid getTeam() {
		// The village's raid stands in as the team; null when there is no village or no raid.
		return this.village != null ? this.village.getRaid() : null;
	}

	@Override
	@Nullable
	public SpawnGroupData finalizeSpawn(IWorld world, DifficultyInstance difficulty,
			SpawnReason reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
		// Bred villagers have their profession rerolled with the world's random.
		if (reason == SpawnReason.BREEDING) {
			this.setVillagerData(this.getVillagerData()
					.withProfession(Registry.VILLAGER_PROFESSION.getRandom(world.getRandom())));
		}
		this.initGoalsOnce();

		// Command, spawn-egg and spawner villagers take their type from the biome they stand in.
		if (reason == SpawnReason.COMMAND || reason == SpawnReason.SPAWN_EGG
				|| reason == SpawnReason.SPAWNER) {
			this.setVillagerData(this.getVillagerData().withType(
					VillagerType.byBiome(world.getBiome(new BlockPos(this)))));
		}

		return super.finalizeSpawn(world, difficulty, reason, spawnData,
				tag);
	}

	public void flagPendingRaid() {
		this.pendingRaid = true;
	}

	public Villager makeBabyVillager(AgeableMob partner) {
		double roll = this.random.nextDouble();
		VillagerType type;
		// Roll below 0.5 takes the biome type (50%), 0.5 to 0.75 this villager's type (25%), and
		// the rest the partner's type (25%), which requires the partner to be a Villager.
		if (roll < 0.5D) {
			type = VillagerType.byBiome(this.world.getBiome(
					new BlockPos(this)));
		} else if (roll < 0.75D) {
			type = this.getVillagerData().getType();
		} else {
			type = ((Villager) partner).getVillagerData()
					.getType();
		}

		Villager child = new Villager(EntityType.VILLAGER,
				this.world, type);
		// Passing BREEDING makes the child reroll its profession and set up its goals.
		child.finalizeSpawn(this.world,
				this.world.getCurrentDifficultyAt(new BlockPos(child)), SpawnReason.BREEDING,
				null, null);
		return child;
	}

	@Override
	public void onStruckByLightning(LightningBolt lightning) {
		// The removed check stops a second strike from spawning another witch before this villager
		// is gone.
		if (!this.world.isClientSide && !this.removed) {
			Witch witch = EntityType.WITCH
					.create(this.world);
			witch.moveTo(this.x, this.y, this.z,
					this.yRot, this.xRot);
			witch.finalizeSpawn(this.world,
					this.world.getCurrentDifficultyAt(new BlockPos(witch)), SpawnReason.CONVERSION,
					null, null);
			// The witch keeps the villager's position, rotation, no-AI flag and any custom name.
			witch.setNoAi(this.isNoAi());
			if (this.hasCustomName()) {
				witch.setCustomName(this.getCustomName());
				witch.setCustomNameVisible(this.isCustomNameVisible());
			}

			this.world.addFreshEntity(witch);
			this.remove();
		}
	}

	@Override
	protected void onPickUpItem(ItemEntity itemEntity) {
		ItemStack stack = itemEntity.getItem();
		Item item = stack.getItem();
		if (this.isWantedItem(item)) {
			// addItem returns what did not fit; if all of it fit, the ground item is removed,
			// otherwise the ground stack shrinks to the leftover count.
			ItemStack remainder = this.getInventory().addItem(stack);
			if (remainder.isEmpty()) {
				itemEntity.remove();
			} else {
				stack.setCount(remainder.getCount());
			}

		}
	}

	private boolean isWantedItem(Item item) {
		return item == Items.BREAD || item == Items.CARROT
				|| item == Items.POTATO || item == Items.WHEAT
				|| item == Items.WHEAT_SEEDS || item == Items.BEETROOT
				|| item == Items.BEETROOT_SEEDS;
	}

	/**
	 * True when any single slot meets the food thresholds at multiplier 1.
	 */
	public boolean hasFood() {
		return this.hasEnoughFood(1);
	}

	public boolean hasEnoughFoodToBreed() {
		return this.hasEnoughFood(2);
	}

	/**
	 * Farmers keep gathering until one slot meets the thresholds times 5, e.g. 15 bread or 60
	 * carrots; others stop at multiplier 1.
	 */
	public boolean wantsMoreFood() {
		boolean farmer = this.getVillagerData().getProfession() == VillagerProfession.FARMER;
		if (farmer) {
			return !this.hasEnoughFood(5);
		} else {
			return !this.hasEnoughFood(1);
		}
	}

	// the multiplier scales the stack size needed for each kind of food
	private boolean hasEnoughFood(int multiplier) {
		// Counts are checked per slot and never summed, so two slots of 2 bread do not reach the 3
		// needed at multiplier 1.
		boolean farmer = this.getVillagerData().getProfession() == VillagerProfession.FARMER;

		for (int slot = 0; slot < this.getInventory().getContainerSize(); ++slot) {
			ItemStack stack = this.getInventory().getItem(slot);
			Item item = stack.getItem();
			int count = stack.getCount();
			// Bread at 3 times the multiplier returns true at once; otherwise carrots, potatoes
			// and beetroot need 12 times it, and farmers' wheat 9 times it, e.g. 18 wheat when
			// breeding.
			if (item != Items.BREAD || count < 3 * multiplier) {
				if (item == Items.CARROT && count >= 12 * multiplier) {
					return true;
				}

				if (item == Items.POTATO && count >= 12 * multiplier) {
					return true;
				}

				if (item == Items.BEETROOT && count >= 12 * multiplier) {
					return true;
				}

				if (farmer && item == Items.WHEAT
						&& count >= 9 * multiplier) {
					return true;
				}
				continue;
			}

			return true;
		}

		return false;
	}

	/**
	 * Checks for plantable items: wheat seeds, carrots, potatoes or beetroot seeds.
	 */
	public boolean hasCropItems() {
		for (int slot = 0; slot < this.getInventory().getContainerSize(); ++slot) {
			Item item = this.getInventory().getItem(slot).getItem();
			if (item == Items.WHEAT_SEEDS || item == Items.CARROT
					|| item == Items.POTATO
					|| item == Items.BEETROOT_SEEDS) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void populateTrades() {
		VillagerData data = this.getVillagerData();
		Int2ObjectMap<VillagerTrades.ItemListing[]> tradesByLevel = VillagerTrades.TRADES
				.get(data.getProfession());
		// Professions without a trade table, or levels without listings, leave the offers
		// unchanged.
		if (tradesByLevel != null && !tradesByLevel.isEmpty()) {
			VillagerTrades.ItemListing[] listings = tradesByLevel.get(data.getLevel());
			if (listings != null) {
				MerchantOffers merchantOffers = this.getOffers();

				for (VillagerTrades.ItemListing listing : listings) {
					// Listings may yield null, which is skipped so only real offers are appended
					// to the current list.
					MerchantOffer offer = listing.getOffer(this, this.random);
					if (offer != null) {
						merchantOffers.add(offer);
					}
				}
			}

		}
	}

	@Override
	public AgeableMob createChild(AgeableMob partner) {
		return this.makeBabyVillager(partner);
	}
}
