/*
 * Coroutine body behind HueRepository.setHueDevices that turns a bridge's current state into
 * database rows and stores them. invokeSuspend keeps only the entertainment groups and resolves
 * each group's light ids against the bridge's lights. It then builds an area row holding the
 * lights order, plus one light row per light with an icon name chosen by model. All of this goes
 * under a bridge row keyed by bridgeIp and is handed to the DAO's setHueDevices in one
 * transaction. Building happens before the transaction, so a lookup or parse failure throws out of
 * the coroutine and writes nothing, while a database failure is only logged.
 */
package app.hue.repository;

import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType;

import app.database.entertainment.DatabaseBridge;
import app.database.entertainment.DatabaseBridgeWithEntertainmentAreas;
import app.database.entertainment.DatabaseEntertainmentArea;
import app.database.entertainment.DatabaseEntertainmentAreaWithLights;
import app.database.entertainment.DatabaseLight;
import app.database.entertainment.EntertainmentDao_Impl;

import app.log.Logger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

@DebugMetadata(c = "xyz.fenvonia.flux.hue.repository.HueRepository$setHueDevices$2", f = "HueRepository.kt", l = {}, m = "invokeSuspend")
public final class SetHueDevicesAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    // Used as the bridge row's id and as every area's bridge reference.
    public final String bridgeIp;
    public final BridgeState bridgeState;
    public final HueRepository repository;

    public SetHueDevicesAction(HueRepository hueRepository, BridgeState bridgeState, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = hueRepository;
        this.bridgeState = bridgeState;
        this.bridgeIp = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new SetHueDevicesAction(this.repository, this.bridgeState, this.bridgeIp, completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return ((SetHueDevicesAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DatabaseEntertainmentAreaWithLights databaseEntertainmentAreaWithLights;
        ResultKt.throwOnFailure(obj);
        // The lights are read once and searched linearly for each light id, so the cost is the
        // number of area lights times the number of bridge lights.
        Iterable lights = this.bridgeState.getLights();
        Iterable<Group> groups = this.bridgeState.getGroups();
        Intrinsics.checkNotNullExpressionValue(groups, "bridgeState.groups");
        ArrayList arrayList = new ArrayList();
        for (Group group : groups) {
            Intrinsics.checkNotNullExpressionValue(group, "it");
            // Only ENTERTAINMENT groups become areas; groups of any other type are ignored.
            if (Boolean.valueOf(group.getGroupType() == GroupType.ENTERTAINMENT).booleanValue()) {
                arrayList.add(group);
            }
        }
        DatabaseBridge databaseBridge = new DatabaseBridge(this.bridgeIp);
        // Holds one entry per entertainment group, in the order the bridge lists them.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Group group2 = (Group) it.next();
            if (group2 != null) {
                Iterable lightIds = group2.getLightIds();
                Intrinsics.checkNotNullExpressionValue(lightIds, "eArea.lightIds");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(lightIds, 10));
                // Each light id of the area must match one of the bridge's lights
                nextLightId:
                for (String lightId : (Iterable<String>) lightIds) {
                    Intrinsics.checkNotNullExpressionValue(lights, "lights");
                    for (LightPoint lightPoint : (Iterable<LightPoint>) lights) {
                        Intrinsics.checkNotNullExpressionValue(lightPoint, "it");
                        if (Boolean.valueOf(Intrinsics.areEqual(lightPoint.getIdentifier(), lightId)).booleanValue()) {
                            arrayList3.add(lightPoint);
                            // The labelled continue moves on to the next light id after the first
                            // match, so if two bridge lights share an identifier, the first one is
                            // used.
                            continue nextLightId;
                        }
                    }
                    // Reached only when no bridge light has this id. The exception is thrown
                    // outside the try below, so it escapes invokeSuspend and nothing is written.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String areaIdentifier = group2.getIdentifier();
                Intrinsics.checkNotNullExpressionValue(areaIdentifier, "eArea.identifier");
                String areaName = group2.getName();
                Intrinsics.checkNotNullExpressionValue(areaName, "eArea.name");
                Iterable areaLightIds = group2.getLightIds();
                Intrinsics.checkNotNullExpressionValue(areaLightIds, "eArea.lightIds");
                // Keeps the group's light ids as integers in the group's order: for example, ids
                // "3", "1", "7" give [3, 1, 7]. A non-numeric id throws NumberFormatException
                // before anything is saved.
                ArrayList<Integer> lightsOrder = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areaLightIds, 10));
                for (String lightId : (Iterable<String>) areaLightIds) {
                    Intrinsics.checkNotNullExpressionValue(lightId, "it");
                    lightsOrder.add(new Integer(Integer.parseInt(lightId)));
                }
                // Every area is stored with active set to false.
                DatabaseEntertainmentArea databaseEntertainmentArea = new DatabaseEntertainmentArea(areaIdentifier, this.bridgeIp, areaName, false, lightsOrder);
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                // Light rows follow arrayList3, which is in the group's light-id order.
                for (LightPoint lightPoint : (ArrayList<LightPoint>) arrayList3) {
                    Intrinsics.checkNotNullExpressionValue(lightPoint, "it");
                    String identifier = lightPoint.getIdentifier();
                    Intrinsics.checkNotNullExpressionValue(identifier, "it.identifier");
                    // The identifier is parsed to the integer light id. The first constructor
                    // argument is 0, the slot that updateLight fills with light.dbId.
                    int parseInt = Integer.parseInt(identifier);
                    String identifier2 = group2.getIdentifier();
                    Intrinsics.checkNotNullExpressionValue(identifier2, "eArea.identifier");
                    String name = lightPoint.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    LightConfiguration lightConfiguration = lightPoint.getLightConfiguration();
                    Intrinsics.checkNotNullExpressionValue(lightConfiguration, "it.lightConfiguration");
                    String modelId = lightConfiguration.getModelId();
                    Objects.requireNonNull(this.repository);
                    // Icon by Hue model id, the classic bulb otherwise
                    String ic_bulbsclassic = "ic_bulbsclassic";
                    // A switch on a null String throws NullPointerException, so a missing model id
                    // skips straight to the default icon.
                    if (modelId != null) {
                        // A switch on a String compares with equals, so an unlisted model id keeps
                        // ic_bulbsclassic, while LCT024, for example, gives ic_heroeshueplay.
                        switch (modelId) {
                            case "LCT001":
                            case "LCT002":
                            case "LCT003":
                            case "LCT007":
                            case "LCT010":
                            case "LCT011":
                            case "LCT014":
                                ic_bulbsclassic = "ic_bulbssultan";
                                break;
                            case "LCT024":
                                ic_bulbsclassic = "ic_heroeshueplay";
                                break;
                            case "LLC001":
                            case "LLC006":
                            case "LLC007":
                            case "LLC010":
                                ic_bulbsclassic = "ic_heroesiris";
                                break;
                            case "LLC011":
                            case "LLC012":
                                ic_bulbsclassic = "ic_heroesbloom";
                                break;
                            case "LLC020":
                                ic_bulbsclassic = "ic_heroeshuego";
                                break;
                            case "LLM001":
                                ic_bulbsclassic = "ic_archetypesrecessedceiling";
                                break;
                            case "LST001":
                            case "LST002":
                                ic_bulbsclassic = "ic_heroeslightstrip";
                                break;
                            default:
                                break;
                        }
                    }
                    // Twelve flags, all set to 1, the stored form of true; updateLight later
                    // rewrites them from the light's pitchClasses.
                    List flags = CollectionsKt.listOf(new Integer[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
                    // allLightsOnly starts as false.
                    DatabaseLight databaseLight = new DatabaseLight(0, parseInt, identifier2, name, ic_bulbsclassic, flags, false);
                    arrayList4.add(databaseLight);
                }
                databaseEntertainmentAreaWithLights = new DatabaseEntertainmentAreaWithLights(databaseEntertainmentArea, arrayList4);
            } else {
                databaseEntertainmentAreaWithLights = null;
            }
            arrayList2.add(databaseEntertainmentAreaWithLights);
        }
        // The bridge and all its areas go to the DAO as one object, so setHueDevices can write
        // them together.
        DatabaseBridgeWithEntertainmentAreas databaseBridgeWithEntertainmentAreas = new DatabaseBridgeWithEntertainmentAreas(databaseBridge, arrayList2);
        try {
            EntertainmentDao_Impl entertainmentDao_Impl = (EntertainmentDao_Impl) this.repository.database.getHueDao();
            // If setHueDevices throws, endTransaction rolls back every row written by this call.
            entertainmentDao_Impl.__db.beginTransaction();
            try {
                entertainmentDao_Impl.setHueDevices(databaseBridgeWithEntertainmentAreas);
                entertainmentDao_Impl.__db.setTransactionSuccessful();
            } finally {
                entertainmentDao_Impl.__db.endTransaction();
            }
        } catch (Exception e) {
            // The error is only logged, so the caller completes normally without learning that the
            // save failed.
            Logger.log("Error " + e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
