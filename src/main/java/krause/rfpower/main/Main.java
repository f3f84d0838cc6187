/*
 * Starts the Swing application by doing all setup on the event dispatch thread. It first loads the
 * settings file named by the configfile system property, then applies the saved locale. Next it
 * prints a system report, initializes logging from the config, and sets the look and feel. The
 * main frame is built last. The order matters because Config.init only loads the file when it
 * creates the first instance.
 */
package krause.rfpower.main;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;

import java.util.Locale;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import krause.common.exception.InitializationException;
import krause.common.exception.ProcessingException;
import krause.rfpower.config.Config;
import krause.rfpower.config.ConfigDefaultProperties;
import krause.rfpower.util.Messages;
import krause.util.ras.logging.LogManager;

public class Main {
	
	private static final String P_CONFIGFILE = "configfile";

    private static final String P_CONFIGFILE_DEFAULT = "settings.xml";
    
	/**
	 * Builds a multi-line report, each line ending with EOL. It reads the config instance, so the
	 * directory and file shown depend on init having already run.
	 */
	public static String getSysInfoAsString(final String EOL) {
		final Config config = Config.getSingleton();
		String rc = "";
		rc += "INFO::Application version.......[" + Messages.getString("Application.version") + " "
			+ Messages.getString("Application.date") + "]" + EOL;
		rc += "INFO::Java version..............[" + System.getProperty("java.version") + "]" + EOL;
		rc += "INFO::Java runtime.version......[" + System.getProperty("java.runtime.version") + "]" + EOL;
		rc += "INFO::Java vm.version...........[" + System.getProperty("java.vm.version") + "]" + EOL;
		rc += "INFO::Java vm.vendor............[" + System.getProperty("java.vm.vendor") + "]" + EOL;
		rc += "INFO::OS........................[" + System.getProperty("os.arch") + " " + System.getProperty("os.name")
			+ " " + System.getProperty("os.version") + "]" + EOL;
		rc += "INFO::Country/Language..........[" + Locale.getDefault().getCountry() + "/"
			+ Locale.getDefault().getLanguage() + "/" + Locale.getDefault().getDisplayVariant() + "]" + EOL;
		rc += "INFO::                          [" + Locale.getDefault().getDisplayCountry() + "/"
			+ Locale.getDefault().getDisplayLanguage() + "/" + Locale.getDefault().getDisplayVariant() + "]" + EOL;
		rc += "INFO::User .....................[" + System.getProperty("user.name") + "]" + EOL;
		rc += "INFO::User.home ................[" + System.getProperty("user.home") + "]" + EOL;
		rc += "INFO::User.dir .................[" + System.getProperty("user.dir") + "]" + EOL;
		rc += "INFO::Configuration directory...[" + config.getConfigDirectory()
			+ "] overwrite with -Duser.home=XXX" + EOL;
		rc += "INFO::Configuration file........[" + config.getPropertiesFileName()
			+ "] overwrite with -Dconfigfile=YYY" + EOL;
		return rc;
	}

	public static void main(final String[] args) {
		System.out.println("INFO::classloader instance in Main Thread "
				+ Thread.currentThread().getContextClassLoader().toString());
		// main returns at once; all following work runs later on the event dispatch thread.
		SwingUtilities.invokeLater(
			new Runnable() {

				@Override
				public void run() {
					System.out.println("INFO::classloader instance in GUI Thread "
									+ Thread.currentThread().getContextClassLoader().toString());
					try {

						final String cfn = System.getProperty(Main.P_CONFIGFILE, Main.P_CONFIGFILE_DEFAULT);
                		// Must come before any other Config access, including getSysInfoAsString,
                		// or the settings file would never be loaded.
                		Config.init(cfn, new ConfigDefaultProperties());

                		final Config config = Config.getSingleton();
                		final Locale loc = config.getLocale();
                		// Set before the report and the frame are built, so both use the saved
                		// language and country.
                		if (loc != null) {
                			Locale.setDefault(loc);
                		}
                		System.out.println(getSysInfoAsString("\n"));

                		LogManager.getSingleton().initialize(Config.getSingleton());

                		try {
                			// Non-Mac systems get the Plastic 3D look; on Mac the default look
                			// stays and only the screen menu bar property is set.
                			if (! config.isMac()) {
	                			Plastic3DLookAndFeel.setHighContrastFocusColorsEnabled(true);
	                			UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                			} else {
                				System.setProperty("apple.laf.useScreenMenuBar", "true");
                			}
                		} catch (final Exception ex) {
                			//ignore
                		}

                		new MainFrame();
					} catch (final InitializationException e) {
						e.printStackTrace();
					} catch (final ProcessingException e) {
						e.printStackTrace();
					}
				}
			});
	}
}
