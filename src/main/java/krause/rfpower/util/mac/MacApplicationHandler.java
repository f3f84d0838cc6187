/*
 * Connects a MainFrame to the macOS application menu by registering one instance as the Quit,
 * About and Preferences handler. Quit runs the frame's shutdown; About and Preferences only trace.
 */
package krause.rfpower.util.mac;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.Application;
import com.apple.eawt.PreferencesHandler;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

import krause.rfpower.main.MainFrame;
import krause.util.ras.logging.TraceHelper;

public class MacApplicationHandler implements QuitHandler, AboutHandler, PreferencesHandler
{

	private MainFrame	mainframe = null;


	/**
	 * Registration happens here, so constructing the object is enough to install the handlers.
	 */
	public MacApplicationHandler( MainFrame mainFrame )
	{
		mainframe = mainFrame;

		Application.getApplication().setQuitHandler(this);
		Application.getApplication().setAboutHandler(this);
		Application.getApplication().setPreferencesHandler(this);
	}


	@Override
	public void handleQuitRequestWith( AppEvent.QuitEvent event, QuitResponse response )
	{
		TraceHelper.entry(this, "handleQuitRequestWith");

		mainframe.doShutdown();

		// The system quit is cancelled, so macOS does not end the process itself after doShutdown
		// returns.
		response.cancelQuit();

		TraceHelper.exit(this, "handleQuitRequestWith");

	}


	@Override
	public void handlePreferences( AppEvent.PreferencesEvent event )
	{
		TraceHelper.entry(this, "handlePreferences");
		TraceHelper.exit(this, "handlePreferences");

	}


	@Override
	public void handleAbout( AppEvent.AboutEvent event )
	{
		TraceHelper.entry(this, "handleAbout");
		TraceHelper.exit(this, "handleAbout");

	}

}
