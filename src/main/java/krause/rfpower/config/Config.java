/*
 * Holds the application settings as typed properties in one lazily created shared instance. init
 * creates it, then loads an XML file from the config directory merged with defaults, plus most JVM
 * system properties. If getSingleton runs first, the instance is created without loading anything
 * and no file name is set. Getters fall back to fixed defaults when a key is absent. Setters only
 * change memory until save writes the whole map back to the loaded file.
 */
package krause.rfpower.config;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import krause.common.TypedProperties;
import krause.util.PropertiesHelper;
import krause.util.ras.logging.TraceHelper;

public class Config extends TypedProperties {
		
	private static final long serialVersionUID = 12012739781237L;
	private static Config singleton = null;
	
	/**
	 * Double-checked creation under the class lock; if the constructor throws, the stack trace is
	 * printed and null is returned.
	 */
	public static Config getSingleton() {
		if (singleton == null) {
			synchronized (Config.class) {
				if (singleton == null) {
					try {
						singleton = new Config();
					} catch (final Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return singleton;
	}

	/**
	 * Has no effect once an instance exists, so it must be the first access; otherwise the file is
	 * never loaded and propertiesFileName stays null.
	 */
	public static TypedProperties init(final String name, final Properties defaultProperties) {
		if (singleton == null) {
			synchronized (Config.class) {
				if (singleton == null) {
					try {
						singleton = new Config();
						singleton.load(name, defaultProperties);
					} catch (final Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return singleton;
	}

	private boolean mac = false;
	private String propertiesFileName = null;
	private boolean windows = false;

	/**
	 * Detects the OS by substring of the lower-cased os.name, e.g. "Mac OS X" sets mac and
	 * "Windows 10" sets windows, then creates the config directory if it is missing.
	 */
	protected Config() {
		final String os = System.getProperty("os.name").toLowerCase();
		mac = os.indexOf("mac") != -1;
		windows = os.indexOf("windows") != -1;
		final String s = getConfigDirectory();
		if (! new File(s).exists()) {
			System.out.println("INFO::Creating Config-Directory: " + s);
			new File(s).mkdirs();
		}
	}

	public String getAvrDudeConfig() {
		return getProperty("RFPM.AvrDudeConfig", "C:/Program Files (x86)/Arduino/hardware/tools/avr/etc/avrdude.conf");
	}

	public String getAvrDudePath() {
		return getProperty("RFPM.AvrDudePath", "C:/Program Files (x86)/Arduino/hardware/tools/avr/bin/avrdude");
	}

    public int getBaudrate() {
		return getInteger("RFPM.Baudrate", 57600);
    }

	public String getComPort() {
		return getProperty("RFPM.ComPort", "COM8");
	}

	public String getConfigDirectory() {
		return SystemConfig.getHomeDirectory() + System.getProperty("file.separator") + "config";
	}

	/**
	 * Returns null unless both language and country are stored; callers then keep the JVM default.
	 */
	public Locale getLocale() {
		Locale rc = null;
		final String language = getProperty("selectedLanguage");
		final String country = getProperty("selectedCountry");
		if (language != null && country != null) {
			rc = new Locale(language, country);
		}
		return rc;
	}

	public String getProcessorId() {
		return getProperty("RFPM.ProcessorId", "atmega328p");
	}

    public String getPropertiesFileName() {
    	return propertiesFileName;
    }

    /**
     * Reads these keys from this map, where load copies them from the system properties. It adds a
     * separator only when missing, e.g. "/tmp" becomes "/tmp/".
     */
    public String getTempDir() {
    	final String s = getProperty("java.io.tmpdir");
    	final String fs = getProperty("file.separator");
    	if (s.endsWith(fs)) {
    		return s;
    	}
    	return s + fs;
    }

	public Properties getVNADeviceConfigSymbols(final String prefix) {
    	return PropertiesHelper.createProperties(this, prefix, true);
    }

	public boolean isMac() {
		return this.mac;
	}

	public boolean isWindows() {
		return this.windows;
	}

	private void load(final String name, final Properties defaultProperties) {
        propertiesFileName = getConfigDirectory() + "/" + name;
        this.putAll(PropertiesHelper.loadXMLProperties(propertiesFileName, defaultProperties));

        // Store SystemProperties beside the local ones
        for (final Map.Entry<Object, Object> entry: System.getProperties().entrySet()) {
        	final String key = (String) entry.getKey();
        	if (! (key.startsWith("awt.") || key.startsWith("sun.") || key.startsWith("user."))) {
        		this.put(entry.getKey(), entry.getValue());
        	}
        }
	}
	
	/**
	 * Writes every entry, including the copied system properties, to the file chosen by load.
	 */
	public void save() {
		TraceHelper.entry(this, "save");
		PropertiesHelper.saveXMLProperties(this, propertiesFileName);
        TraceHelper.exit(this, "save");
	}
	
    public void setAvrDudeConfig(String absolutePath) {
		setProperty("RFPM.AvrDudeConfig", absolutePath);
	}

	public void setAvrDudePath(String absolutePath) {
		setProperty("RFPM.AvrDudePath", absolutePath);
	}

    public void setLastFlashFile(String absolutePath) {
		setProperty("RFPM.LastFlashFile", absolutePath);
	}

    public String getLastFlashFile() {
    	return getProperty("RFPM.LastFlashFile", "c:/");
    }

    public void setBaudrate(final int br) {
    	putInteger("RFPM.Baudrate", br);
    }

	public void setComPort(final String cp) {
		setProperty("RFPM.ComPort", cp);
	}

	/**
	 * A null locale removes both keys, so getLocale returns null afterwards.
	 */
	public void setLocale(final Locale loc) {
		TraceHelper.entry(this, "setLocale");
		if (loc == null) {
			remove("selectedLanguage");
			remove("selectedCountry");
		} else {
			setProperty("selectedLanguage", loc.getLanguage());
			setProperty("selectedCountry", loc.getCountry());
		}
		TraceHelper.exit(this, "setLocale");
	}

	public void setProcessorId(final String pi) {
		setProperty("RFPM.ProcessorId", pi);
	}
}
