// Stand-in for the Bukkit API's ChatColor: only the members that Bow calls.
package org.bukkit;

public enum ChatColor {
	;

	/** Turns altColorChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = '\u00A7';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
