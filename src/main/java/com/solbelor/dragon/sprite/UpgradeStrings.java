/*
 * Holds the upgrade panel's keys as string constants and its display texts as plain static fields,
 * which stay null until TextLoader.load runs. That loader reads every public non-final field by
 * reflection and looks the text up under the field's own name, not under a key constant's value:
 * REPAIR_NAME is read from the property "REPAIR_NAME", not from "repair". Renaming a text field
 * therefore needs the same rename in assets/upgrade_strings.properties, or loading throws. Text
 * fields must stay static and of type String, since the loader sets them with no owner object and
 * a String value.
 */
package com.solbelor.dragon.sprite;

/**
 * Keys and texts of the upgrade panel. The keys are constants; every other field is filled by
 * TextLoader from the assets file under the field's own name.
 */
public class UpgradeStrings {
	// Parent of the nodes that need no other node; compared by reference.
	public static final String ROOT = "root";
	/**
	 * Keys of the panel's two buttons, kept final so the loader skips them.
	 */
	public static final String UPGRADE_BUTTON = "upgrade_button";
	public static final String START_BUTTON = "start_button";

	/**
	 * One key per upgrade node, 24 in all; each value is its constant's name in lower case, and
	 * each has a matching NAME, DESC and HINT triple below in the same order.
	 */
	public static final String REPAIR = "repair";
	public static final String FOOD = "food";
	public static final String INCREASE_CASTLE_MAX_HP = "increase_castle_max_hp";
	public static final String HAULER_SPEED_UP = "hauler_speed_up";
	public static final String RECRUIT_HAULER_CREW = "recruit_hauler_crew";
	public static final String BUILD_FORGE = "build_forge";
	public static final String RECRUIT_REPAIRMAN = "recruit_repairman";
	public static final String DEVELOP_PARALYSIS_ARROW = "develop_paralysis_arrow";
	public static final String UPGRADE_PARALYSIS_ARROW = "upgrade_paralysis_arrow";
	public static final String DEVELOP_POISON_ARROW = "develop_poison_arrow";
	public static final String UPGRADE_POISON_ARROW = "upgrade_poison_arrow";
	public static final String BUILD_LABORATORY = "build_laboratory";
	public static final String INCREASE_ARROW_POWER = "increase_arrow_power";
	public static final String ADD_ARROW = "add_arrow";
	public static final String ADD_2ND_BALLISTA = "add_2nd_ballista";
	public static final String ADD_ARROW_2 = "add_arrow_2";
	public static final String BUILD_MAGE_GUILD = "build_mage_guild";
	public static final String RECRUIT_WIND_MAGE = "recruit_wind_mage";
	public static final String RECRUIT_FIRE_MAGE = "recruit_fire_mage";
	public static final String RECRUIT_ICE_MAGE = "recruit_ice_mage";
	public static final String UPGRADE_WIND_MAGIC = "upgrade_wind_magic";
	public static final String UPGRADE_FIRE_MAGIC = "upgrade_fire_magic";
	public static final String UPGRADE_ICE_MAGIC = "upgrade_ice_magic";
	public static final String BUILD_ALTAR_OF_DARK_MAGE = "build_altar_of_dark_mage";

	/**
	 * Both labels are loaded like the node texts, so their keys must be in the assets file as
	 * well.
	 */
	public static String LEVEL_LABEL, MAX_LEVEL_LABEL;

	/**
	 * Each row is one node's title, description and hint, the three texts a NodeInfo holds. With
	 * 24 rows of three plus the two labels, the properties file must supply 74 keys.
	 */
	public static String REPAIR_NAME, REPAIR_DESC, REPAIR_HINT;
	public static String FOOD_NAME, FOOD_DESC, FOOD_HINT;
	public static String INCREASE_CASTLE_MAX_HP_NAME, INCREASE_CASTLE_MAX_HP_DESC, INCREASE_CASTLE_MAX_HP_HINT;
	public static String HAULER_SPEED_UP_NAME, HAULER_SPEED_UP_DESC, HAULER_SPEED_UP_HINT;
	public static String RECRUIT_HAULER_CREW_NAME, RECRUIT_HAULER_CREW_DESC, RECRUIT_HAULER_CREW_HINT;
	public static String BUILD_FORGE_NAME, BUILD_FORGE_DESC, BUILD_FORGE_HINT;
	public static String RECRUIT_REPAIRMAN_NAME, RECRUIT_REPAIRMAN_DESC, RECRUIT_REPAIRMAN_HINT;
	public static String DEVELOP_PARALYSIS_ARROW_NAME, DEVELOP_PARALYSIS_ARROW_DESC, DEVELOP_PARALYSIS_ARROW_HINT;
	public static String UPGRADE_PARALYSIS_ARROW_NAME, UPGRADE_PARALYSIS_ARROW_DESC, UPGRADE_PARALYSIS_ARROW_HINT;
	public static String DEVELOP_POISON_ARROW_NAME, DEVELOP_POISON_ARROW_DESC, DEVELOP_POISON_ARROW_HINT;
	public static String UPGRADE_POISON_ARROW_NAME, UPGRADE_POISON_ARROW_DESC, UPGRADE_POISON_ARROW_HINT;
	public static String BUILD_LABORATORY_NAME, BUILD_LABORATORY_DESC, BUILD_LABORATORY_HINT;
	public static String INCREASE_ARROW_POWER_NAME, INCREASE_ARROW_POWER_DESC, INCREASE_ARROW_POWER_HINT;
	public static String ADD_ARROW_NAME, ADD_ARROW_DESC, ADD_ARROW_HINT;
	public static String ADD_2ND_BALLISTA_NAME, ADD_2ND_BALLISTA_DESC, ADD_2ND_BALLISTA_HINT;
	public static String ADD_ARROW_2_NAME, ADD_ARROW_2_DESC, ADD_ARROW_2_HINT;
	public static String BUILD_MAGE_GUILD_NAME, BUILD_MAGE_GUILD_DESC, BUILD_MAGE_GUILD_HINT;
	public static String RECRUIT_WIND_MAGE_NAME, RECRUIT_WIND_MAGE_DESC, RECRUIT_WIND_MAGE_HINT;
	public static String RECRUIT_FIRE_MAGE_NAME, RECRUIT_FIRE_MAGE_DESC, RECRUIT_FIRE_MAGE_HINT;
	public static String RECRUIT_ICE_MAGE_NAME, RECRUIT_ICE_MAGE_DESC, RECRUIT_ICE_MAGE_HINT;
	public static String UPGRADE_WIND_MAGIC_NAME, UPGRADE_WIND_MAGIC_DESC, UPGRADE_WIND_MAGIC_HINT;
	public static String UPGRADE_FIRE_MAGIC_NAME, UPGRADE_FIRE_MAGIC_DESC, UPGRADE_FIRE_MAGIC_HINT;
	public static String UPGRADE_ICE_MAGIC_NAME, UPGRADE_ICE_MAGIC_DESC, UPGRADE_ICE_MAGIC_HINT;
	public static String BUILD_ALTAR_OF_DARK_MAGE_NAME, BUILD_ALTAR_OF_DARK_MAGE_DESC, BUILD_ALTAR_OF_DARK_MAGE_HINT;
}
