/*
 * Holds fixed BroadcastConfiguration presets, built once when the class loads, and helpers that
 * pick device descriptors from Device.listAvailableDevices. Each preset is produced by a lambda
 * that edits a configuration and returns it, through BroadcastConfiguration.with or, for
 * STANDARD_LANDSCAPE, changing on STANDARD_PORTRAIT. The two gaming presets also define a two-slot
 * mixer layout derived from their output size. The device helpers scan the listing once and keep
 * the first matches in listing order.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ready-made broadcast configurations and device selections.
 */
public abstract class Presets {
    /**
     * Ready-made broadcast configurations.
     */
    public static final class Configuration {
        /**
         * A basic preset in portrait mode (480x852).
         */
        public static final BroadcastConfiguration BASIC_PORTRAIT = BroadcastConfiguration.with((BroadcastConfiguration broadcastConfiguration) -> {
            // Starts at 1.2 Mbps with a 1.5 Mbps ceiling and B-frames off; the lambda sets no
            // minimum bitrate, so that value is left as the configuration already has it.
            broadcastConfiguration.video.setInitialBitrate(1200000);
            broadcastConfiguration.video.setMaxBitrate(1500000);
            broadcastConfiguration.video.setUseBFrames(false);
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(480, 852));
            return broadcastConfiguration;
        });
        /**
         * A basic preset in landscape mode (852x480).
         */
        public static final BroadcastConfiguration BASIC_LANDSCAPE = BroadcastConfiguration.with((BroadcastConfiguration broadcastConfiguration) -> {
            // Same rates as BASIC_PORTRAIT; only the size differs, with width and height swapped.
            broadcastConfiguration.video.setInitialBitrate(1200000);
            broadcastConfiguration.video.setMaxBitrate(1500000);
            broadcastConfiguration.video.setUseBFrames(false);
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(852, 480));
            return broadcastConfiguration;
        });
        /**
         * The default configuration.
         */
        public static final BroadcastConfiguration STANDARD_PORTRAIT = new BroadcastConfiguration();
        /**
         * The default configuration with width and height swapped.
         */
        public static final BroadcastConfiguration STANDARD_LANDSCAPE = STANDARD_PORTRAIT.changing((BroadcastConfiguration broadcastConfiguration) -> {
            // Reads the current size and writes it back transposed, casting x and y to int; for
            // example, x=720, y=1280 becomes 1280x720. Static fields initialize in declaration
            // order, so STANDARD_PORTRAIT must stay declared above this field or changing would be
            // called on null.
            broadcastConfiguration.video.setSize((int)broadcastConfiguration.video.getSize().y, (int)broadcastConfiguration.video.getSize().x);
            return broadcastConfiguration;
        });

        /**
         * A gaming configuration in landscape mode: a full-size screen and system audio slot
         * plus a camera and microphone overlay.
         */
        public static final BroadcastConfiguration GAMING_LANDSCAPE = BroadcastConfiguration.with((BroadcastConfiguration broadcastConfiguration) -> {
            // The video bitrate can adapt between 0.9 and 6 Mbps from a 2.1 Mbps start at 30 fps,
            // with audio at 128 * 1000 = 128,000 bits per second.
            broadcastConfiguration.video.setInitialBitrate(2100000);
            broadcastConfiguration.video.setMaxBitrate(6000000);
            broadcastConfiguration.video.setMinBitrate(900000);
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(1280, 720));
            broadcastConfiguration.video.setTargetFramerate(30);
            broadcastConfiguration.audio.setBitrate(128 * 1000);
            // Replaces the slot list with exactly two slots. Each Slot.with lambda runs while this
            // array is built, so getSize already returns the 1280x720 set above; setting the size
            // after this point would leave the slot geometry on the old size.
            broadcastConfiguration.mixer.slots = new BroadcastConfiguration.Mixer.Slot[] {
                    BroadcastConfiguration.Mixer.Slot.with((BroadcastConfiguration.Mixer.Slot slot) -> {
                        // The first slot takes the full output size and prefers screen capture for
                        // video and system audio for sound.
                        slot.setSize(broadcastConfiguration.video.getSize());
                        slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                        slot.setName("game");
                        slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
                        slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);

                        return slot;
                    }),
                    BroadcastConfiguration.Mixer.Slot.with((BroadcastConfiguration.Mixer.Slot slot) -> {
                        slot.setSize(new BroadcastConfiguration.Vec2(200, 150));
                        // The overlay position is derived from the output size: (1280 - 300, 720 -
                        // 200) = (980, 520), for a 200x150 slot.
                        slot.setPosition(new BroadcastConfiguration.Vec2(broadcastConfiguration.video.getSize().x - 300, broadcastConfiguration.video.getSize().y - 200));
                        slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                        // The second slot prefers the camera and microphone and is the only one
                        // here given a zIndex.
                        slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
                        slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
                        slot.setzIndex(10);
                        slot.setName("camera");

                        return slot;
                    })
            };
            return broadcastConfiguration;
        });

        /**
         * A gaming configuration in portrait mode: a full-size screen and system audio slot
         * plus a camera and microphone overlay.
         */
        public static final BroadcastConfiguration GAMING_PORTRAIT = BroadcastConfiguration.with((BroadcastConfiguration broadcastConfiguration) -> {
            // Same rates, frame rate and audio bitrate as GAMING_LANDSCAPE, with a 720x1280
            // portrait output.
            broadcastConfiguration.video.setInitialBitrate(2100000);
            broadcastConfiguration.video.setMaxBitrate(6000000);
            broadcastConfiguration.video.setMinBitrate(900000);
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(720, 1280));
            broadcastConfiguration.video.setTargetFramerate(30);
            broadcastConfiguration.audio.setBitrate(128 * 1000);
            broadcastConfiguration.mixer.slots = new BroadcastConfiguration.Mixer.Slot[] {
                    BroadcastConfiguration.Mixer.Slot.with((BroadcastConfiguration.Mixer.Slot slot) -> {
                        // The full-frame slot reads the 720x1280 size set just above, because this
                        // lambda runs inside the enclosing one.
                        slot.setSize(broadcastConfiguration.video.getSize());
                        slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                        slot.setName("game");
                        slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
                        slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);

                        return slot;
                    }),
                    BroadcastConfiguration.Mixer.Slot.with((BroadcastConfiguration.Mixer.Slot slot) -> {
                        slot.setSize(new BroadcastConfiguration.Vec2(200, 150));
                        // With the 720x1280 output the overlay lands at (720 - 300, 1280 - 200) =
                        // (420, 1080).
                        slot.setPosition(new BroadcastConfiguration.Vec2(broadcastConfiguration.video.getSize().x - 300, broadcastConfiguration.video.getSize().y - 200));
                        slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
                        slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
                        slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
                        slot.setzIndex(10);
                        slot.setName("camera");

                        return slot;
                    })
            };
            return broadcastConfiguration;
        });
    }

    /**
     * Helpers that pick commonly used devices from the available ones.
     */
    public static final class Devices {

        /**
         * The first back camera and the first default microphone.
         */
        public static Device.Descriptor[] BACK_CAMERA(Context ctx) {
            // One pass over the available devices, keeping at most one BACK-position descriptor
            // and one default microphone, in listing order; the result holds zero, one or two
            // entries.
            ArrayList<Device.Descriptor> devices = new ArrayList<>();

            boolean hasAddedCamera = false;
            boolean hasAddedMic = false;

            for (Device.Descriptor descriptor : Device.listAvailableDevices(ctx)) {
                // Only the position is tested, not the type, so the first BACK descriptor of any
                // type is the one taken; the flag stops later matches.
                if (descriptor.position == Device.Descriptor.Position.BACK && !hasAddedCamera) {
                    hasAddedCamera = true;
                    devices.add(descriptor);
                }

                // A separate if rather than else, so the same descriptor is also checked for the
                // microphone role.
                if (descriptor.type == Device.Descriptor.DeviceType.MICROPHONE && descriptor.isDefault && !hasAddedMic) {
                    hasAddedMic = true;
                    devices.add(descriptor);
                }
            }

            // With no matches this returns an empty array; the zero-length argument only fixes the
            // element type and toArray sizes the result.
            return devices.toArray(new Device.Descriptor[0]);
        }

        /**
         * The first front camera and the first default microphone.
         */
        public static Device.Descriptor[] FRONT_CAMERA(Context ctx) {
            // Mirrors BACK_CAMERA with FRONT in place of BACK: at most one FRONT descriptor and
            // one default microphone, in listing order.
            ArrayList<Device.Descriptor> devices = new ArrayList<>();

            boolean hasAddedCamera = false;
            boolean hasAddedMic = false;

            for (Device.Descriptor descriptor : Device.listAvailableDevices(ctx)) {
                if (descriptor.position == Device.Descriptor.Position.FRONT && !hasAddedCamera) {
                    hasAddedCamera = true;
                    devices.add(descriptor);
                }

                // Checked independently of the position test, so the microphone is found wherever
                // it appears in the listing.
                if (descriptor.type == Device.Descriptor.DeviceType.MICROPHONE && descriptor.isDefault && !hasAddedMic) {
                    hasAddedMic = true;
                    devices.add(descriptor);
                }
            }

            return devices.toArray(new Device.Descriptor[0]);
        }

        /**
         * The first default microphone, or an empty array if there is none.
         */
        public static Device.Descriptor[] MICROPHONE(Context context) {
            // Returns on the first default microphone, so the result holds one element or none; a
            // microphone with isDefault false is never chosen.
            for (Device.Descriptor descriptor : Device.listAvailableDevices(context)) {
                if (descriptor.type == Device.Descriptor.DeviceType.MICROPHONE && descriptor.isDefault) {
                    return new Device.Descriptor[] { descriptor };
                }
            }
            // Reached when the listing has no default microphone, including when it is empty.
            return new Device.Descriptor[] {};
        }
    }
}
