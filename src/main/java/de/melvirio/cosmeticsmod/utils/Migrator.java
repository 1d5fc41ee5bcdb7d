package de.melvirio.cosmeticsmod.utils;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.FileUtils;

/**
 * Copies launcher_profiles.json to launcher_profiles_microsoft_store.json, overwriting it, when
 * the target is missing or its UTF-8 text lacks "LabyMod". Both paths resolve against the working
 * directory, a missing source means no action, and errors only go to stderr.
 */
public class Migrator {

  public static void checkProfiles() {
    File oldProfiles = new File("launcher_profiles.json");
    if(!oldProfiles.exists())
      return;
    File newProfiles = new File("launcher_profiles_microsoft_store.json");
    try {
      if (!newProfiles.exists() || !FileUtils.readFileToString(newProfiles, "UTF-8").contains("LabyMod")) {
        Files.copy(oldProfiles.toPath(), newProfiles.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println(CosmeticsMod.PREFIX + "Profile migration succuessfully!");
      }
    } catch (Exception e) {
      System.err.println(CosmeticsMod.PREFIX + "Failed profile migration:"+e.toString());
    }
  }
}
