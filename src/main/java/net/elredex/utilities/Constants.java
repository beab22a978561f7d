/*
 * Holds string keys, each a FEMALE_ or MALE_ prefix joined to an upper-case sign name. If one is
 * passed to ResourceService.getString or getColor, it is lowercased before lookup, so FEMALE_ARIES
 * resolves the resource named female_aries. Sign spellings are kept as written, so a key only
 * resolves when a resource has exactly that lowercased name.
 */
package net.elredex.utilities;

/**
 * The fields are static but not final, so an assignment anywhere changes the value every later
 * reader sees.
 */
public class Constants {
	
	// FEMALE Common Keys
	public static String KEY_ARIES_FEMALE			=		"FEMALE_ARIES";
	public static String KEY_TAURUS_FEMALE			=		"FEMALE_TAURUS";
	public static String KEY_GEMINI_FEMALE			=		"FEMALE_GEMINI";
	public static String KEY_CANCER_FEMALE			=		"FEMALE_CANCER";
	public static String KEY_LEO_FEMALE				=		"FEMALE_LEO";
	public static String KEY_VIRGO_FEMALE			=		"FEMALE_VIRGO";
	public static String KEY_LIBRA_FEMALE			=		"FEMALE_LIBRA";
	public static String KEY_SCORPIO_FEMALE			=		"FEMALE_SCORPIO";
	public static String KEY_SAGITTARUIS_FEMALE		=		"FEMALE_SAGITTARUIS";
	public static String KEY_CAPRICORN_FEMALE		=		"FEMALE_CAPRICORN";
	public static String KEY_AQUARIUS_FEMALE		=		"FEMALE_AQUARIUS";
	public static String KEY_PISCES_FEMALE			=		"FEMALE_PISCES";
	
	// MALE Common values
	public static String VALUE_ARIES_MALE			=		"MALE_ARIES";
	public static String VALUE_TAURUS_MALE			=		"MALE_TAURUS";
	public static String VALUE_GEMINI_MALE			=		"MALE_GEMINI";
	public static String VALUE_CANCER_MALE			=		"MALE_CANCER";
	public static String VALUE_LEO_MALE				=		"MALE_LEO";
	public static String VALUE_VIRGO_MALE			=		"MALE_VIRGO";
	public static String VALUE_LIBRA_MALE			=		"MALE_LIBRA";
	public static String VALUE_SCORPIO_MALE			=		"MALE_SCORPIO";
	public static String VALUE_SAGITTARUIS_MALE		=		"MALE_SAGITTARUIS";
	public static String VALUE_CAPRICORN_MALE		=		"MALE_CAPRICORN";
	public static String VALUE_AQUARIUS_MALE		=		"MALE_AQUARIUS";
	public static String VALUE_PISCES_MALE			=		"MALE_PISCES";
	
	
	
}
