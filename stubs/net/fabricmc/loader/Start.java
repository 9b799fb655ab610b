// Stand-in for the loader's start: it initializes the mods on the class path and loads their mixins.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import net.fabricmc.api.ModInitializer;

public class Start {
    public static void main(String[] args) throws Exception {
        var loader = Start.class.getClassLoader();
        for (var manifest : Collections.list(loader.getResources("fabric.mod.json"))) {
            var mod = read(manifest);
            for (var main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) loader.loadClass(main.getAsString()).getConstructor().newInstance()).onInitialize();
                System.out.println("initialized " + main.getAsString());
            }
            for (var config : mod.getAsJsonArray("mixins")) {
                var mixins = read(loader.getResource(config.getAsString()));
                for (var mixin : mixins.getAsJsonArray("mixins")) {
                    // Loads each mixin as a plain class and weaves nothing, unlike the Fabric
                    // loader, which applies mixins into their target classes.
                    loader.loadClass(mixins.get("package").getAsString() + "." + mixin.getAsString());
                    System.out.println("loaded mixin " + mixin.getAsString());
                }
            }
        }
    }

    private static JsonObject read(URL url) throws Exception {
        return new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject();
    }
}
