/*
 * Keeps one company key string in a preferences DataStore named "account", reached through the
 * CommonApp instance. Writes are launched on GlobalScope and not awaited, so a read made right
 * after putAccountCompanyKey may still see the old value.
 */
package com.dorrora.common.ext

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.dorrora.common.CommonApp
import com.dorrora.common.model.BaseUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

val Context.accountDataStore by preferencesDataStore(name = "account")

val COMPANY_KEY = stringPreferencesKey("company_key")

fun putAccountCompanyKey(key: String) {
    GlobalScope.launch {
        CommonApp.instance.accountDataStore.edit {
            it[COMPANY_KEY] = key
        }
    }
}

fun getAccountCompanyKey(): Flow<String> {
    BaseUser.getUserInfos()
    // Emits the stored key again on each change to the store, or an empty string while the key is
    // unset.
    return CommonApp.instance.accountDataStore.data.map { preferences ->
        preferences[COMPANY_KEY] ?: ""
    }
}
