package com.draberen.bbs.utils;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * Jackson type token for reading JSON into HashMap<String, Object>. It keeps the TrackerAgent that
 * made it.
 */
class MapTypeReference extends TypeReference<HashMap<String, Object>> {

    final TrackerAgent creator;

    MapTypeReference(TrackerAgent trackerAgent) {
        creator = trackerAgent;
    }
}
