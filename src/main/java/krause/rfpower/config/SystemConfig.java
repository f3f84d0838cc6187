package krause.rfpower.config;

/**
 * Where the program keeps its files.
 */
public class SystemConfig {

	/**
	 * The program's home folder under user.home, so -Duser.home moves it.
	 */
	public static String getHomeDirectory() {
		return System.getProperty("user.home") + System.getProperty("file.separator") + "rfpower";
	}
}
