/*
 * Runs the external avrdude program to copy an Arduino-type board's EEPROM to or from an Intel hex
 * file. The read and write methods each build a nine-element argument array from the current field
 * values and pass it to executeShellCommand, which starts the process, traces its output and
 * returns its exit code. Setters may change settings between calls, since each build reads the
 * fields afresh.
 */
package krause.rfpower.util.avrdude;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import krause.util.ras.logging.ErrorLogHelper;
import krause.util.ras.logging.TraceHelper;

public class AVRDude
{

	private String	avrDudePath;
	private String	avrDudeConfig;

	private String	comPort;
	private String	processorId;
	private int		baudrate;

	public AVRDude(
			String avrDudePath,
			String avrDudeConfig,
			String comPort,
			int baudRate,
			String processorId
			)
	{
		this.avrDudeConfig = avrDudeConfig;
		this.avrDudePath = avrDudePath;
		this.comPort = comPort;
		this.processorId = processorId;
		this.baudrate = baudRate;
	}


	/**
	 * Returns true only on exit code 0; a failed start or an interrupted wait yields -1 and so
	 * false.
	 */
	public boolean writeFlash( String filename )
	{
		TraceHelper.entry(this, "writeFlash", filename);
		boolean rc = false;

		String cmdLine[] = buildCommandLineWrite(filename);

		rc = executeShellCommand(cmdLine) == 0;

		TraceHelper.exitWithRC(this, "writeFlash", rc);

		return rc;
	}


	/**
	 * The program path must come first, then options: -D skips the chip erase, -carduino picks the
	 * arduino programmer, and the -U operation writes the file into EEPROM as format i (Intel
	 * hex). For example, baud 57600 and port COM3 give "-b57600" and "-PCOM3".
	 */
	protected String[] buildCommandLineWrite( String flashFileName )
	{
		TraceHelper.entry(this, "buildCommandLineWrite");

		String rc[] = new String[9];

		rc[0] = avrDudePath;
		rc[1] = "-C"+avrDudeConfig;
		rc[2] = "-v";
		rc[3] = "-p"+processorId;
		rc[4] = "-carduino";
		rc[5] = "-b"+baudrate;
		rc[6] = "-D";
		rc[7] = "-P"+comPort;
		rc[8] = "-Ueeprom:w:"+flashFileName+":i";

		TraceHelper.exitWithRC(this, "buildCommandLineWrite", rc);

		return rc;
	}


	/**
	 * Same as the write variant except that the -U operation uses r, so avrdude reads EEPROM into
	 * the named file.
	 */
	protected String[] buildCommandLineRead( String flashFileName )
	{
		TraceHelper.entry(this, "buildCommandLineRead");

		String rc[] = new String[9];

		rc[0] = avrDudePath;
		rc[1] = "-C"+avrDudeConfig;
		rc[2] = "-v";
		rc[3] = "-p"+processorId;
		rc[4] = "-carduino";
		rc[5] = "-b"+baudrate;
		rc[6] = "-D";
		rc[7] = "-P"+comPort;
		rc[8] = "-Ueeprom:r:"+flashFileName+":i";

		TraceHelper.exitWithRC(this, "buildCommandLineRead", rc);

		return rc;
	}


	/**
	 * Starts the arguments directly without a shell, so a path containing spaces needs no quoting.
	 */
	protected int executeShellCommand( String[] cmd )
	{

		TraceHelper.entry(this, "executeShellCommand", cmd);

		Process p = null;
		BufferedReader br = null;

		// Stays -1 unless waitFor completes, which is how a start or wait failure reaches the
		// caller.
		int rc = -1;

		try
		{
			// The error stream is merged into the output stream, which is read to its end before the
			// wait, so avrdude never blocks on a full pipe.
			p = new ProcessBuilder(cmd).redirectErrorStream(true).start();

			// trace everything the process wrote to its output and error streams
			br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = "";
			// Each line is traced as it arrives; the loop ends when the process closes its output.
			while( (line = br.readLine()) != null )
				TraceHelper.entry(this, "executeShellCommand", line);

			rc = p.waitFor();
			TraceHelper.text(this, "executeShellCommand", "RC="+rc);

		}
		catch( IOException e )
		{
			ErrorLogHelper.exception(this, "executeShellCommand", e);
		}
		catch( InterruptedException e )
		{
			ErrorLogHelper.exception(this, "executeShellCommand", e);
		}
		finally
		{
			// br is still null when start() throws; close errors are ignored because rc is already
			// settled.
			if( br != null )
				try
				{
					br.close();
				}
				catch( IOException e )
				{
				}
		}

		TraceHelper.exitWithRC(this, "executeShellCommand", rc);
		return rc;
	}


	public String getAvrDudePath()
	{
		return avrDudePath;
	}


	public void setAvrDudePath( String avrDudePath )
	{
		this.avrDudePath = avrDudePath;
	}


	public String getAvrDudeConfig()
	{
		return avrDudeConfig;
	}


	public void setAvrDudeConfig( String avrDudeConfig )
	{
		this.avrDudeConfig = avrDudeConfig;
	}


	public String getComPort()
	{
		return comPort;
	}


	public void setComPort( String comPort )
	{
		this.comPort = comPort;
	}


	public String getProcessorId()
	{
		return processorId;
	}


	public void setProcessorId( String processorId )
	{
		this.processorId = processorId;
	}


	public int getBaudrate()
	{
		return baudrate;
	}


	public void setBaudrate( int baudrate )
	{
		this.baudrate = baudrate;
	}


	/**
	 * True only when avrdude exits with 0.
	 */
	public boolean readFlash(String filename)
	{
		TraceHelper.entry(this, "readFlash", filename);
		boolean rc = false;

		String cmdLine[] = buildCommandLineRead(filename);

		rc = executeShellCommand(cmdLine) == 0;

		TraceHelper.exitWithRC(this, "readFlash", rc);

		return rc;
	}

}
