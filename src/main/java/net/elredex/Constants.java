/*
 * Shared key strings for preferences and the sign-type intent extra.
 */
package net.elredex;

public class Constants {

    public static String SP_KEY = "net.elredex_SP";
    public static String SING_TYPE = "net.elredex_ST";


    public Constants(){

    }
}
