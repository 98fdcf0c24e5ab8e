/*
 * Integration tests that copy the built plug-in jar into a temporary server folder, feed
 * StandInServer console lines and compare what it prints. Runs inside one test share that folder,
 * so the config.yml written by the first run is read again by later ones, which turnWhitelistOff
 * relies on. Older versions are checked through the packet path and v1_16_R3 through
 * TabCompleteEvent.
 */
package me.Entity303.AntiPluginLookUp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.bukkit.craftbukkit.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server with the packaged plug-in in plugins/, joins Steve and Alex, and
 * returns what the console prints for the lines that follow.
 */
public class TabCompletionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  
  private String run(String version, String... lines)
    throws Exception
  {
    Path plugins = this.folder.getRoot().toPath().resolve("plugins");
    Files.createDirectories(plugins);
    // The jar must already be built at target/AntiPluginLookUp.jar; REPLACE_EXISTING lets run be
    // called more than once on the same folder.
    Files.copy(Paths.get("target/AntiPluginLookUp.jar"), plugins.resolve("AntiPluginLookUp.jar"), StandardCopyOption.REPLACE_EXISTING);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Every run joins Steve and Alex first, so player-name completions such as [Alex] are
    // available to the later lines.
    String console = "join Steve\njoin Alex\n" + String.join("\n", lines);
    StandInServer.start(version, this.folder.getRoot(), new BufferedReader(new StringReader(console)), new PrintStream(out, true));
    return out.toString();
  }
  
  private void turnWhitelistOff()
    throws Exception
  {
    Path config = this.folder.getRoot().toPath().resolve("plugins/AntiPluginLookUp/config.yml");
    // Works only after a run has written config.yml, and only if it holds the exact text
    // TabWhitelist: true.
    Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("TabWhitelist: true", "TabWhitelist: false").getBytes("UTF-8"));
  }
  
  private static String seen(String... answers)
  {
    // The console prints with println, so each expected line, the last one included, ends in the
    // platform line separator.
    return String.join(System.lineSeparator(), answers) + System.lineSeparator();
  }
  
  @Test
  public void eachOlderVersionInjectsItsOwnBlocker()
    throws Exception
  {
    for (String version : new String[] { "v1_8_R3", "v1_9_R1", "v1_10_R1", "v1_11_R1", "v1_12_R1" })
    {
      // The version is the assertion message, so a failure names the blocker that broke; the
      // upper-case /HE still yielding /help shows the match ignores case.
      assertEquals(version, seen("Steve sees: [/help]"), run(version, "tab Steve /HE"));
    }
  }
  
  @Test
  public void olderVersionsAnswerOnlyWhatTheWhitelistAllows()
    throws Exception
  {
    // Expected lines pair in order with the tab lines; the op line prints nothing of its own.
    assertEquals(seen("Steve sees: [/help, /spawn]", "Steve sees: []", "Steve sees: [1, 2]", "Steve sees: [2]", "Steve sees: []",
      "Steve gets no answer", "Steve sees: [Alex]", "Steve sees: [Alex]", "Steve sees: [/plugins]"),
      run("v1_8_R3", "tab Steve /", "tab Steve /pl", "tab Steve /help ", "tab Steve /help 2", "tab Steve /help 1 ", "tab Steve /give A",
        "tab Steve /spawn A", "tab Steve hello A", "op Steve", "tab Steve /pl"));
    // The next run reuses the folder, so it reads the edited config.yml.
    turnWhitelistOff();
    assertEquals(seen("Steve gets no answer"), run("v1_8_R3", "tab Steve /he"));
  }
  
  @Test
  public void newerVersionsRewriteTheEventsCompletions()
    throws Exception
  {
    assertEquals(seen("Steve sees: [Alex]", "Steve sees: []", "Steve sees: [1, 2]", "Steve sees: [/spawn]",
      "Steve sees: [/plugins]"),
      run("v1_16_R3", "tab Steve /give A", "tab Steve /pl", "tab Steve /HELP ", "tab Steve /spawn", "op Steve",
        "tab Steve /pl"));
    turnWhitelistOff();
    assertEquals(seen("Steve sees: []", "Steve sees: [Alex]"), run("v1_16_R3", "tab Steve /spawn", "tab Steve /help A"));
  }
  
  @Test
  public void theShippedConfigIsWrittenOnFirstStart()
    throws Exception
  {
    run("v1_16_R3");
    // Compared byte for byte, so the first start must copy the packaged config.yml unchanged.
    assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")),
      Files.readAllBytes(new File(this.folder.getRoot(), "plugins/AntiPluginLookUp/config.yml").toPath()));
  }
}
