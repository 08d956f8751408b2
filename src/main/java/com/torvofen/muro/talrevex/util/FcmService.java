package com.torvofen.muro.talrevex.util;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Overrides no callback, so every message event gets the base service behaviour.
 */
public final class FcmService extends FirebaseMessagingService {
}
