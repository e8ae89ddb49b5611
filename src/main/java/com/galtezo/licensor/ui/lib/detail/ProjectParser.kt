/*
 * Turns a JSON array into a list of Project objects with Gson, matching
 * lower_case_with_underscores keys to the camelCase property names.
 */
package com.galtezo.licensor.ui.lib.detail

import com.galtezo.licensor.ui.lib.data.Project

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

internal object ProjectParser {

    /**
     * The subclass keeps the generic List<Project> type at runtime, so Gson can see the element
     * type.
     */
    private class ProjectListType : TypeToken<List<Project>>()

    fun parse(json: String): List<Project> {
        val listType: Type = ProjectListType().type

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        return gson.fromJson(json, listType)
    }
}
