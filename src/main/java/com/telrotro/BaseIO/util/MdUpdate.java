/*
 * Checks a Jenkins-style CI job for a newer successful build whose display name contains the
 * configured stream, and can download that build's first artifact into the mods folder in place of
 * the running mod file. Construction fetches the job's general JSON once and selects a build.
 * update then acts on that selection and calls restart only in the update-and-restart state.
 * Subclasses supply the state, stream, version, mod ID and CI URL.
 */
package com.telrotro.BaseIO.util;

import com.google.gson.Gson;
import com.telrotro.BaseIO.logging.Logger;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;

import org.jetbrains.annotations.Nullable;

public abstract class MdUpdate {

    private static final int
            US_DISABLED = 0,
            US_NOTIFY = 1,
            US_UPDATE = 2,
            US_UPDATE_AND_RESTART = 3,
            NONE = -1,
            CI_GENERAL = -1; // not selected as version but fetch general information from jenkins

    private final CustomCertConnection connection = new CustomCertConnection("StartSSL.crt");
    /**
     * Job-level JSON from the CI, or null when the updater is disabled; a null value makes
     * selectBuild return NONE without any request.
     */
    private final Map info;
    private int selectedBuild = NONE; // build to be downloaded when executing update

    public MdUpdate() {
        if (!isDisabled()) {
            info = getCiData(CI_GENERAL);
            selectBuild();
        } else {
            info = null;
        }
    }
    
    /**
     * Stores and returns the chosen build number, or NONE when info is null, no newer matching
     * build exists or any step throws.
     */
    public int selectBuild() {
        Logger.info("selecting build from jenkins...");
        if (info == null) {
            return selectedBuild = NONE;
        }
        try {
            // Gson parses JSON numbers in an untyped Map as Double, hence the cast and intValue.
            int lastSuccess = ((Double) ((Map) info.get("lastSuccessfulBuild")).get("number")).intValue();

            // Walks downward from the latest successful build and stops at the first match; e.g.
            // lastSuccess 42 with version 39 checks 42, 41, then 40.
            for (int i = lastSuccess; i > getVersion(); i--) {
                Map build = getCiData(i);
                // A build qualifies when its result is SUCCESS and its displayName contains the
                // stream, compared case-insensitively; null responses are skipped.
                if (build != null
                        && build.get("result").equals("SUCCESS")
                        && ((String) build.get("displayName")).toUpperCase().contains(getBuildStream().toUpperCase())) {
                    return selectedBuild = i;
                }
            }
            return selectedBuild = NONE;
        } catch (Exception e) {
            Logger.error("Selection failed!", e);
            return selectedBuild = NONE;
        }
    }

    public boolean isUpdateAvailable() {
        return selectedBuild != NONE && selectedBuild != getVersion();
    }

    public boolean update(ICommandSender sender) {
        if (!isUpdateAvailable()) return false;
        MessageUtils.messageToSender(sender, "updater.updating");
        if (!download(selectedBuild)) return false;
        // Restart follows only a successful download and only in state 3; other enabled states
        // return true after downloading.
        if (getUpdaterState() == US_UPDATE_AND_RESTART) {
            Logger.warn("RESTARTING");
            restart();
        }
        return true;
    }

    private @Nullable Map getCiData(int build) {
        // The URL is the CI base, then the build number (nothing for CI_GENERAL), then /api/json;
        // build 42 gives base + "42/api/json".
        return new Gson().fromJson(connection.get(
                getModCI()
                + (build == CI_GENERAL ? "" : build)
                + "/api/json"
        ), Map.class);
    }

    private boolean download(int build) {
        try {
            Map buildInfo = getCiData(build);
            assert buildInfo != null;
            File source = Loader.instance().getIndexedModList().get(getModId()).getSource();

            // Only the first artifact is used; the text after its last slash becomes the file name
            // inside mods.
            String path = (String) ((Map) ((List) buildInfo.get("artifacts")).get(0)).get("relativePath");
            File target = new File("mods/" + path.substring(path.lastIndexOf('/') + 1));

            if (!connection.get(getModCI() + build + "/artifact/" + path, target)) return false;
            // The old file is deleted only when it differs from the download, so a same-named
            // artifact isn't removed right after being written.
            if (!source.getCanonicalFile().equals(target.getCanonicalFile())) source.delete();
            return true;
        } catch (Exception e) {
            Logger.error("Could not download build " + build + "of '" + getModId() + "' from " + getModCI(), e);
            return false;
        }
    }

    private void restart() {
        Logger.warn("Updated! Need restart");
        FMLCommonHandler.instance().getMinecraftServerInstance().func_71263_m();
    }

    public void printUpdate(ICommandSender sender) {
        // Passes the mod ID and selected build number as arguments to the updater.available
        // message.
        MessageUtils.messageToSender(sender, "updater.available", getModId(), selectedBuild);
    }

    private boolean isDisabled() {
        return getUpdaterState() == US_DISABLED;
    }

    /**
     * Update behaviour.
     * 0 means disabled, 3 means update and restart.
     */
    public abstract int getUpdaterState();
    /**
     * Build stream to use, matched against the display name of CI builds
     */
    public abstract String getBuildStream();
    /**
     * Current build
     */
    public abstract int getVersion();
    /**
     * ID of the mod
     */
    public abstract String getModId();
    /**
     * The base URL of the mod's CI job
     */
    public abstract String getModCI();
}
