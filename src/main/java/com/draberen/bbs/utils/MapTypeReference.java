package com.draberen.bbs.utils;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

/**
 * Jackson type token for reading JSON into Map<String, Object>. It keeps the TrackerAgent that
 * made it.
 */
class MapTypeReference extends TypeReference<Map<String, Object>> {

    final TrackerAgent creator;

    MapTypeReference(TrackerAgent trackerAgent) {
        creator = trackerAgent;
    }
}
