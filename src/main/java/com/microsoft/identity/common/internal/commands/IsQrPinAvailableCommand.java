/*
 * A command whose Boolean result is whatever the default controller's isQrPinAvailable reports. It
 * also declines Ests telemetry.
 */
package com.microsoft.identity.common.internal.commands;

import com.microsoft.identity.common.java.commands.BaseCommand;
import com.microsoft.identity.common.java.commands.CommandCallback;
import com.microsoft.identity.common.java.commands.parameters.CommandParameters;
import com.microsoft.identity.common.java.controllers.BaseController;

import lombok.NonNull;

public final class IsQrPinAvailableCommand extends BaseCommand<Boolean> {

    public IsQrPinAvailableCommand(@NonNull final CommandParameters parameters, @NonNull final BaseController controller,
            @NonNull final CommandCallback<?, ?> callback, @NonNull final String extensionApiVersion) {
        // All four arguments go unchanged to BaseCommand. Lombok's @NonNull adds null checks that
        // throw NullPointerException for null arguments.
        super(parameters, controller, callback, extensionApiVersion);
    }

    @Override
    public Boolean execute() {
        return this.getDefaultController().isQrPinAvailable();
    }

    @Override
    public boolean isEligibleForEstsTelemetry() {
        // Returning false keeps this command out of Ests telemetry.
        return false;
    }
}
