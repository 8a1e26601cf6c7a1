/*
 * Checks Bow end to end by enabling the plug-in built in target/classes on a server of a chosen
 * build, in a fresh temporary folder, and reading the captured standard output. That output holds
 * console lines and each player's chat, packets, sounds and effects. capture swaps System.out
 * before each test and release restores it. start empties the buffer and writes any config.yml
 * before the server boots, so the plug-in reads that file when it is enabled. Hits are strings
 * shooter:target:damage[:permission...], fired in order on the test's own thread.
 */
package com.prinolin.bow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinolin.bow.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.projectiles.ProjectileSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts Bow from plugin.yml on the stand-in server, as a server does, and reads what the console,
 * config.yml and each player got.
 */
class BowTest
{
  /**
   * Archer hits Target for 6.5; the fourth part gives Target bow.hit, without which no reply comes
   * (see the last test).
   */
  private static final String HIT = "Archer:Target:6.5:bow.hit";
  @TempDir
  File dir;
  private File folder;
  /**
   * Post-incremented per start, so two runs in one test get server0 and server1 and never share a
   * config.yml.
   */
  private int starts;
  /**
   * Kept across runs but emptied by start, so output is read per run.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PrintStream console;
  /**
   * The test's thread, which fires every hit; a print from any other thread sets elsewhere.
   */
  private Thread server;
  private boolean elsewhere;
  
  @BeforeEach
  void capture() throws Exception
  {
    console = System.out;
    server = Thread.currentThread();
    // UTF-8 with autoflush, so section signs and the heart read back intact through
    // toString("UTF-8").
    System.setOut(new PrintStream(out, true, "UTF-8") {
      @Override
      public void println(String line)
      {
        // The |= keeps elsewhere true once any line came from another thread.
        elsewhere |= Thread.currentThread() != server;
        super.println(line);
      }
    });
  }
  
  @AfterEach
  void release()
  {
    System.setOut(console);
  }
  
  /** Starts a server in a new folder, whose config.yml holds config unless it is null. */
  private CraftServer start(String build, String config) throws Exception
  {
    // Drops the output of an earlier start in the same test.
    out.reset();
    folder = new File(dir, "server" + starts++);
    // With null no config.yml exists, so the plug-in must write its defaults.
    if (config != null) {
      new File(folder, "plugins/Bow").mkdirs();
      Files.write(configFile().toPath(), config.getBytes("UTF-8"));
    }
    // The build string picks which package's CraftServer class boots, and so which build the
    // plug-in sees.
    return CraftServer.start(folder, build, new File("target/classes"));
  }
  
  private String run(String build, String config, String... hits) throws Exception
  {
    CraftServer server = start(build, config);
    for (String hit : hits) {
      server.hit(hit);
    }
    return out.toString("UTF-8");
  }
  
  private String type(String type)
  {
    // type("TITLE") gives the YAML config: with only message-type: TITLE under it.
    return "config:\n  message-type: " + type + "\n";
  }
  
  private File configFile()
  {
    return new File(folder, "plugins/Bow/config.yml");
  }
  
  private String config() throws Exception
  {
    return new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
  }
  
  @Test
  void startOn18WritesConfigAndRegistersTheListener() throws Exception
  {
    String log = run("v1_8_R3", null, HIT);
    assertTrue(log.contains("§aYour NMS is compatible!"), log);
    assertTrue(log.contains("§7Plugin: §aBow\n§7Version: §a1.1\n§7Author: §a[Prinolin]"), log);
    assertTrue(config().contains("custom-permission: bow.hit"));
    assertTrue(log.contains("[Archer] chat: "), log);
  }
  
  @Test
  void startOn17TurnsActionBarAndTitleIntoChat() throws Exception
  {
    for (String type : new String[] { "ACTIONBAR", "TITLE" }) {
      // Both types are rewritten to CHAT in the saved file, yet the hit is still answered by chat.
      String log = run("v1_7_R4", type(type), HIT);
      assertTrue(log.contains("ERROR: Currently the TYPE is in: " + type), log);
      assertTrue(config().contains("message-type: CHAT"), config());
      assertTrue(log.contains("[Archer] chat: "), log);
    }
  }
  
  @Test
  void startOnAnotherBuildDisablesThePlugin() throws Exception
  {
    String log = run("v1_9_R1", null, HIT);
    assertTrue(log.contains("§cYou are not running a compatible build of craftbukkit!"), log);
    // The plug-in must refuse this build itself: no reply to the hit, and no exception while
    // enabling.
    assertFalse(log.contains("[Archer]"), log);
    assertFalse(log.contains("Error occurred while enabling"), log);
  }
  
  @Test
  void oldConfigIsUpdated() throws Exception
  {
    // A file with no config-version gains version 1.1 and the particle section it lacks.
    run("v1_8_R3", type("CHAT"));
    assertTrue(config().contains("config-version: 1.1"), config());
    assertTrue(config().contains("particle:\n    enable: true"), config());
  }
  
  @Test
  void configUpdateKeepsVersionAndChosenParticle() throws Exception
  {
    String current = "config-version: 1.1\n";
    String log = run("v1_8_R3", current);
    assertTrue(log.contains("versión is: 1.1"), log);
    // A file already at 1.1 stays exactly as written.
    assertEquals(current, config());
    run("v1_8_R3", "config:\n  particle:\n    enable: false\n");
    // The update adds the version but keeps the user's false.
    assertTrue(config().contains("particle:\n    enable: false"), config());
    assertTrue(config().contains("config-version: 1.1"), config());
  }
  
  @Test
  void chatTellsHealthAfterEachHit() throws Exception
  {
    String log = run("v1_8_R3", null, HIT, HIT);
    // Health starts at 20 and the reply runs after the damage, so two hits of 6.5 give 13.5 and
    // then 7.
    assertTrue(log.contains("[Archer] chat: §8[§6Bow§8] §eTarget §7has §c13.5 ❤ §7left\n"), log);
    assertTrue(log.contains("[Archer] chat: §8[§6Bow§8] §eTarget §7has §c7 ❤ §7left\n"), log);
    // False means the scheduled replies ran on the thread that fired the hit.
    assertFalse(elsewhere, "a player was told off the server's thread");
  }
  
  @Test
  void actionBarIsSentAsChatType2() throws Exception
  {
    String log = run("v1_8_R3", type("ACTIONBAR"), HIT);
    assertTrue(log.contains("[Archer] packet: PacketPlayOutChat type 2: §eTarget §7has §c13.5 ❤ §7left\n"), log);
  }
  
  @Test
  void titleIsSentWithTimesTitleAndSubtitle() throws Exception
  {
    String log = run("v1_8_R3", type("TITLE"), HIT);
    // The times packet must come first, then title, then subtitle, each at 20.
    assertTrue(log.contains("[Archer] packet: PacketPlayOutTitle TIMES: fade in 20, stay 20, fade out 20\n"
        + "[Archer] packet: PacketPlayOutTitle TITLE: §eTarget\n"
        + "[Archer] packet: PacketPlayOutTitle SUBTITLE: §c13.5 ❤\n"), log);
  }
  
  @Test
  void unknownTypeIsLoggedAndSentByChat() throws Exception
  {
    String log = run("v1_8_R3", type("POPUP"), HIT);
    assertTrue(log.contains("ERROR: Currently the TYPE is in: POPUP"), log);
    assertTrue(log.contains("[Archer] chat: "), log);
  }
  
  @Test
  void soundIsPlayedForTheShooter() throws Exception
  {
    // With particles off, no effect line may appear, but the sound still plays.
    String log = run("v1_8_R3", "config:\n  particle:\n    enable: false\n", HIT);
    assertTrue(log.contains("[Archer] sound: ORB_PICKUP volume 15.0 pitch 15.0"), log);
    assertFalse(log.contains("effect:"), log);
  }
  
  @Test
  void unknownSoundIsOnlyLogged() throws Exception
  {
    String log = run("v1_8_R3", "config:\n  sounds:\n    type: BOOM\n", HIT);
    // A bad sound name is only logged; the chat reply and the particle still happen.
    assertTrue(log.contains("ERROR: The sound could not be executed, because the BOOM sound does not exist."), log);
    assertTrue(log.contains("[Archer] chat: ") && log.contains("[Target] effect: "), log);
  }
  
  @Test
  void particleIsShownOnTheTarget() throws Exception
  {
    String log = run("v1_8_R3", "config:\n  sounds:\n    enable: false\n", HIT);
    // Target is the second player, so x is 10; y is 0.8 above its 64.
    assertTrue(log.contains("[Target] effect: STEP_SOUND REDSTONE_BLOCK at 10.0,64.8,0.0"), log);
    assertFalse(log.contains("sound:"), log);
  }
  
  @Test
  void namedParticleIsShownWithinRange() throws Exception
  {
    CraftServer server = start("v1_8_R3", null);
    CraftPlayer archer = server.getPlayer("Archer");
    // Makes Target at x 10, outside the range of 5 around the archer at x 0, so only the archer
    // may get the packet.
    server.getPlayer("Target");
    new Tools(archer).playParticle(archer, "flame", 0.5F, 0.0F, 0.5F, 1, 5, 5.0D);
    String log = out.toString("UTF-8");
    // The lower-case name still gives FLAME; y is 1 above the archer's 64.
    assertTrue(log.contains("[Archer] packet: PacketPlayOutWorldParticles FLAME x5 at 0.0,65.0,0.0 offset 0.5,0.0,0.5 speed 1.0"), log);
    assertFalse(log.contains("[Target]"), log);
  }
  
  @Test
  void onlyArrowsOfPlayersAtPermittedPlayersAreAnswered() throws Exception
  {
    CraftServer server = start("v1_8_R3", null);
    CraftPlayer archer = server.getPlayer("Archer");
    CraftPlayer target = server.getPlayer("Target");
    target.permissions.add("bow.hit");
    // The damager is the player itself, not an arrow.
    server.hit(archer, target, 1);
    // An arrow whose shooter is no player.
    server.hit(CraftServer.arrow(new ProjectileSource() {}), target, 1);
    // The target is a bare entity, not a player.
    server.hit(CraftServer.arrow(archer), () -> target.getLocation(), 1);
    // This form replaces Target's permissions with none, so bow.hit is gone.
    server.hit("Archer:Target:1");
    // The greedy (?s) pattern drops all up to the last line ending in seven dashes; nothing may
    // follow it.
    assertEquals("", out.toString("UTF-8").replaceAll("(?s).*-------\n", ""));
  }
}
