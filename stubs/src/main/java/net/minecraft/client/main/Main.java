// Stand-in start for the game: sets the game folder, makes the player and the world or server joined,
// loads the client entrypoints named in fabric.mod.json as Fabric does, and then plays the host for
// each line read from standard input, followed by one client tick and one printed frame.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

/**
 * Drives the game without a window: start reads only --gameDir, --username and --server as pairs
 * and throws on any other option, whereas Minecraft's Main accepts many more and lets unknown ones
 * through; the player id comes from the name's bytes alone, and client commands are registered
 * once with a null build context. Each standard-input line is acted on, then followed by one
 * end-of-tick event and one printed frame of every HUD element in registration order plus the open
 * screen, where Minecraft ticks and renders on its own loop.
 */
public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {};
    private static boolean modsLoaded;

    public static void main(String[] args) throws Exception {
        start(args);
        System.out.println("Ready: /command, press KEY, click X Y, esc");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) handle(line);
    }

    /**
     * Joins the world or server that the arguments name (--gameDir DIR, --username NAME,
     * --server ADDRESS); the mods are loaded by the first call only.
     */
    public static Minecraft start(String... args) throws Exception {
        Path gameDir = Path.of("run");
        String username = "Player";
        String server = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                case "--username" -> username = args[i + 1];
                case "--server" -> server = args[i + 1];
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        FabricLoader.getInstance().setGameDir(gameDir);
        UUID id = UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8));
        LocalPlayer player = new LocalPlayer(new GameProfile(id, username));
        Minecraft minecraft = server == null
            ? new Minecraft(player, new IntegratedServer(gameDir.resolve("saves").resolve("New World")), null)
            : new Minecraft(player, null, new ServerData(server));
        if (!modsLoaded) {
            modsLoaded = true;
            loadClientEntrypoints();
            ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
        }
        return minecraft;
    }

    private static void loadClientEntrypoints() throws Exception {
        try (Reader reader = new InputStreamReader(
                Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entry.getAsString());
                ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Plays one input line, then one client tick and one frame. */
    public static void handle(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1), SOURCE);
            } catch (CommandSyntaxException e) {
                System.out.println("[command error] " + e.getMessage());
            }
        } else if (words[0].equals("press") && words.length == 2) {
            for (KeyMapping key : KeyMappingHelper.REGISTERED) {
                if (key.getName().equals(words[1]) || String.valueOf(key.getKeyCode()).equals(words[1])) key.click();
            }
        } else if (words[0].equals("click") && words.length == 3 && minecraft.screen != null) {
            minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (words[0].equals("esc") && minecraft.screen != null) {
            minecraft.screen.onClose();
        } else if (!line.isBlank()) {
            System.out.println("[input error] expected /command, press KEY, click X Y or esc");
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        System.out.println("-- frame --");
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElement element : List.copyOf(HudElementRegistry.ELEMENTS.values())) {
            element.extractRenderState(graphics, DeltaTracker.ONE);
        }
        if (minecraft.screen != null) minecraft.screen.extractRenderState(graphics, 0, 0, 1.0f);
    }
}
