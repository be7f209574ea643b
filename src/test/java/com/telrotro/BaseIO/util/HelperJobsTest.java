/*
 * Tests BaseIO's helpers on a live server with Alice logged in: teleports and the event they post,
 * player and dimension lookups, time parsing and formatting, display stacks, delayed tasks, and
 * MdUpdate's build choice and download. For the updater, a local HTTPS server serves JSON pages
 * from a fixed map, trusted through a keystore generated at setup.
 */
package com.telrotro.BaseIO.util;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.events.PlayerTeleportEvent;
import com.telrotro.BaseIO.util.functions.InvokeLater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import static org.junit.jupiter.api.Assertions.*;

class HelperJobsTest {
    static MinecraftServer server;
    static EntityPlayerMP alice;
    static HttpsServer https;
    static final byte[] JAR = "jar bytes".getBytes();
    /**
     * Collects every PlayerTeleportEvent posted on Forge's bus. It is shared by all tests and
     * cleared only inside the teleport test.
     */
    static final List<PlayerTeleportEvent> events = new ArrayList<>();

    public static class Listener {
        @SubscribeEvent
        public void on(PlayerTeleportEvent e) {
            events.add(e);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        server = Host.start();
        alice = Host.login("Alice", false);
        MinecraftForge.EVENT_BUS.register(new Listener());
        // Any store left by an earlier run is removed, since keytool refuses an alias that already
        // exists in the store.
        File ks = new File("localhost.p12");
        ks.delete();
        // keytool makes a self-signed RSA key for localhost with a matching SAN. The same file
        // serves as the server's key store and, through the system properties, as the trust store
        // of HTTPS clients.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "localhost", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        System.setProperty("javax.net.ssl.trustStore", ks.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(store, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The pages form a build history. api/json names build 5 as last successful, and build 5
        // is beta with Mod-5.jar, which is never served. Build 4 is a stable failure, and build 3
        // is a stable success whose jar is the JAR bytes.
        Map<String, byte[]> pages = Map.of(
                "api/json", "{\"lastSuccessfulBuild\":{\"number\":5}}".getBytes(),
                "5/api/json", ("{\"result\":\"SUCCESS\",\"displayName\":\"#5 beta\","
                        + "\"artifacts\":[{\"relativePath\":\"Mod-5.jar\"}]}").getBytes(),
                "4/api/json", "{\"result\":\"FAILURE\",\"displayName\":\"#4 stable\"}".getBytes(),
                "3/api/json", ("{\"result\":\"SUCCESS\",\"displayName\":\"#3 stable\","
                        + "\"artifacts\":[{\"relativePath\":\"build/libs/Mod-3.jar\"}]}").getBytes(),
                "3/artifact/build/libs/Mod-3.jar", JAR);
        // Port 0 lets the system pick a free port, and updater reads it back through getAddress.
        https = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/job/mod/", ex -> {
            // like Jenkins, empty path segments are passed over: MdUpdate asks for <ci>/api/json
            byte[] page = pages.get(ex.getRequestURI().getPath().replaceAll("/+", "/").substring(9));
            ex.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
            if (page != null) ex.getResponseBody().write(page);
            ex.close();
        });
        https.start();
    }

    @AfterAll
    static void stop() {
        https.stop(0);
    }

    @Test
    void teleportPlayerChecksForBlocksAndPostsOneEvent() {
        // With a block set at (100,70,100), targets with feet at 70 and at 69 are both refused.
        // Alice stays where she was and no event is posted.
        server.func_71218_a(0).func_175656_a(new BlockPos(100, 70, 100), Blocks.field_150348_b.func_176223_P());
        Position start = new Position((Entity) alice);
        assertFalse(PlayerUtils.teleportPlayer(alice, 0, 100.5, 70, 100.5, 0, 0));
        assertFalse(PlayerUtils.teleportPlayer(alice, 0, 100.5, 69, 100.5, 0, 0));
        assertEquals(start, new Position((Entity) alice));
        assertTrue(events.isEmpty());

        Position there = new Position(20.5, 64, 20.5, 0);
        // A free spot succeeds, and exactly one event records where she came from and where she
        // went.
        assertTrue(PlayerUtils.teleportPlayer(alice, 0, 20.5, 64, 20.5, 0, 0));
        assertTrue(there.equalsRough(new Position((Entity) alice)));
        assertEquals(1, events.size());
        assertTrue(events.get(0).from.equalsRough(start));
        assertTrue(events.get(0).to.equalsRough(there));

        events.clear();
        // This block is set in dimension 0 while the target is in -1, so it does not stop the
        // teleport. Yaw 90 must carry over, and Alice must be listed in that world's entities.
        server.func_71218_a(0).func_175656_a(new BlockPos(5, 40, 5), Blocks.field_150348_b.func_176223_P());
        assertTrue(PlayerUtils.teleportPlayer(alice, -1, 5.5, 40, 5.5, 90, 0));
        assertEquals(-1, alice.field_71093_bK);
        assertEquals(new Position(5.5, 40, 5.5, -1, 90, 0), new Position((Entity) alice));
        assertTrue(server.func_71218_a(-1).field_72996_f.contains(alice));
        assertEquals(1, events.size());
        assertTrue(events.get(0).from.equalsRough(there));
        assertTrue(events.get(0).to.equalsRough(new Position(5.5, 40, 5.5, -1)));
    }

    @Test
    void lookupsForOnlineAwayAndUnknownPlayers() {
        EntityPlayerMP bob = Host.login("Bob", false);
        // Bob logs in and is handed to func_72367_e at once, so lookups must treat him as away.
        server.func_184103_al().func_72367_e(bob);
        UUID bobId = bob.func_110124_au();
        assertSame(alice, PlayerUtils.getPlayer("Alice"));
        assertNull(PlayerUtils.getPlayer("Bob"));
        // getOfflinePlayer gives Alice's online object but a fresh one for Bob with his id. An
        // unknown name gives null.
        assertSame(alice, PlayerUtils.getOfflinePlayer("Alice"));
        EntityPlayerMP savedBob = PlayerUtils.getOfflinePlayer("Bob");
        assertNotSame(bob, savedBob);
        assertEquals(bobId, savedBob.func_110124_au());
        assertNull(PlayerUtils.getOfflinePlayer("Nobody"));
        assertEquals(bobId, PlayerUtils.getUUID("Bob"));
        assertNull(PlayerUtils.getUUID("Nobody"));
        assertEquals("Bob", PlayerUtils.getName(bobId));
        assertNull(PlayerUtils.getName(UUID.randomUUID()));
        assertEquals(bobId, PlayerUtils.getGameProfile("Bob").getId());
        assertNull(PlayerUtils.getGameProfile("Nobody"));
        assertEquals(List.of("Alice"), PlayerUtils.getOnlinePlayerList());
    }

    @Test
    void timeSpansDatesAndMinecraftTime() {
        // "1w2d" is nine days: ((9*24+3)*60+4)*60+5 = 788,645 s, or 788,645,000 ms. Formatting
        // writes it back in days, each unit followed by a space.
        long span = (((9 * 24 + 3) * 60 + 4) * 60 + 5) * 1000L;
        assertEquals(span, Time.readTimeSpan("1w2d3h4m5s").getTime());
        assertEquals("9 days 3 hours 4 minutes 5 seconds ", Time.formatTimeSpan(server, span));
        long date = 1500000000123L;
        // The expected text uses the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), Time.formatDate(server, date));
        server.func_71218_a(0).setTotalWorldTime(24000);
        // 24000 ticks * 3600 = 86,400,000 ms, shifted by the fixed offset in the assertion. The
        // product fits in an int.
        assertEquals(24000 * 3600 - 62167374000000L, Time.getMinecraftTime().getTimeInMillis());
    }

    @Test
    void dimensionNamesAndRayTrace() {
        // Both names and numeric strings map to ids, and world maps to 0 alongside Overworld.
        assertEquals(Map.of("Overworld", 0, "Nether", -1, "The End", 1, "world", 0, "0", 0, "-1", -1, "1", 1),
                WorldUtils.getAllDimensionNames());
        assertSame(server.func_71218_a(-1), WorldUtils.getWorld("Nether"));
        assertNull(WorldUtils.getWorld("Nowhere"));
        assertEquals(1, WorldUtils.getID("The End"));
        alice.field_70170_p.func_175656_a(new BlockPos(0, 65, 5), Blocks.field_150348_b.func_176223_P());
        // At (0.5,64,0.5) with yaw 0 the trace must reach the block at z 5, 4.5 ahead. Turned to
        // yaw 180, it hits nothing.
        alice.func_70012_b(0.5, 64, 0.5, 0, 0);
        assertEquals(new BlockPos(0, 65, 5), WorldUtils.rayTrace(alice).func_178782_a());
        alice.field_70177_z = 180;
        assertNull(WorldUtils.rayTrace(alice));
    }

    @Test
    void displayStackIsGeneratedAndCopied() {
        ItemStack stack = new DisplayStackGen(Blocks.field_150348_b).name("Name").tooltip("a", "b").count(3).damage(2).ench().gen();
        assertEquals(3, stack.field_77994_a);
        assertEquals(2, stack.func_77952_i());
        assertTrue(stack.func_77948_v());
        NBTTagCompound display = stack.func_77978_p().func_74775_l("display");
        assertEquals("\u00a7rName", display.func_74779_i("Name"));
        // Tag type 8 is the NBT string type, so the lore is read as strings.
        NBTTagList lore = display.func_150295_c("Lore", 8);
        assertEquals(2, lore.func_74745_c());
        assertEquals(List.of("\u00a7ra", "\u00a7rb"), List.of(lore.func_150307_f(0), lore.func_150307_f(1)));

        // A copy keeps the enchantment. Name and lore only need to end with the originals, so the
        // copy may add a prefix.
        ItemStack copy = new DisplayStackGen(stack).gen();
        assertTrue(copy.func_77948_v());
        NBTTagCompound copied = copy.func_77978_p().func_74775_l("display");
        NBTTagList copiedLore = copied.func_150295_c("Lore", 8);
        assertTrue(copied.func_74779_i("Name").endsWith("\u00a7rName"));
        assertTrue(copiedLore.func_150307_f(0).endsWith("\u00a7ra") && copiedLore.func_150307_f(1).endsWith("\u00a7rb"));
    }

    @Test
    void invokeLaterRunsLaterOnItsThreadAndReportsExceptions() throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        long[] ranAt = new long[1];
        long start = System.nanoTime();
        // The task must run on another thread no sooner than 200 ms after creation. get waits at
        // most five seconds.
        new InvokeLater(200, () -> {
            ranAt[0] = System.nanoTime();
            ran.complete(Thread.currentThread());
        });
        assertNotSame(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
        assertTrue(ranAt[0] - start >= TimeUnit.MILLISECONDS.toNanos(200));
        RuntimeException boom = new RuntimeException();
        CompletableFuture<Exception> caught = new CompletableFuture<>();
        // When a handler is given, the task's exception must reach it as the same object.
        new InvokeLater(10, () -> { throw boom; }, caught::complete);
        assertSame(boom, caught.get(5, TimeUnit.SECONDS));
    }

    /**
     * An MdUpdate for gamma whose CI address is the local HTTPS server. State, installed version
     * and stream vary per call.
     */
    static MdUpdate updater(int state, int version, String stream) {
        String ci = "https://localhost:" + https.getAddress().getPort() + "/job/mod/";
        return new MdUpdate() {
            public int getUpdaterState() { return state; }
            public String getBuildStream() { return stream; }
            public int getVersion() { return version; }
            public String getModId() { return "gamma"; }
            public String getModCI() { return ci; }
        };
    }

    /**
     * Installs the mod "gamma" as a jar in mods/, as Forge loads it.
     */
    static File installGamma() throws Exception {
        // ClassWriter(0) computes no sizes, so visitMaxs gives them: one stack slot for ALOAD 0
        // and one local for this.
        ClassWriter mod = new ClassWriter(0);
        mod.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "gamma/Gamma", null, "java/lang/Object", null);
        mod.visitAnnotation("Lnet/minecraftforge/fml/common/Mod;", true).visit("modid", "gamma");
        MethodVisitor init = mod.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Object", "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        // Gamma-2.jar matches the installed version 2 given to the updaters, and a successful
        // update must delete it.
        File jar = new File("mods/Gamma-2.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("gamma/Gamma.class"));
            out.write(mod.toByteArray());
        }
        // The URLClassLoader's parent is the test's loader, so the Mod annotation resolves to the
        // type Forge reads.
        Loader.instance().loadMod(new URLClassLoader(new URL[]{jar.toURI().toURL()}, HelperJobsTest.class.getClassLoader()).loadClass("gamma.Gamma"));
        return jar;
    }

    @Test
    void updaterPicksTheLastSuccessfulBuildOfItsStream() throws Exception {
        File installed = installGamma();
        File jar = new File("mods/Mod-3.jar");
        // State 0 and an installed version of 5 both end without an update or a downloaded jar.
        assertFalse(updater(0, 2, "stable").update(alice));
        assertFalse(updater(2, 5, "stable").update(alice));
        assertFalse(jar.exists());
        // build 5 names an artifact that the CI doesn't have
        assertFalse(updater(2, 2, "beta").update(alice));
        assertTrue(installed.exists());

        MdUpdate updater = updater(3, 2, "stable");
        // Walking back from build 5, beta does not match stable and 4 failed, so 3 is chosen.
        assertEquals(3, updater.selectBuild());
        assertTrue(updater.isUpdateAvailable());
        alice.receivedChat.clear();
        // Success sends Updating..., writes Mod-3.jar with the served bytes and removes
        // Gamma-2.jar. The interrupt flag must stay clear and func_71278_l must stay false.
        assertTrue(updater.update(alice));
        assertEquals(List.of("Updating..."), Host.chat(alice));
        assertArrayEquals(JAR, Files.readAllBytes(jar.toPath()));
        assertFalse(installed.exists());
        assertFalse(Thread.interrupted());
        assertFalse(server.func_71278_l());
    }
}
