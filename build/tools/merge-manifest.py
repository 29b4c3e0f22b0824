#!/usr/bin/env python3
"""A small manifest merger (what the Android Gradle plugin's merger does for this app): the app's
manifest plus, from every AAR's manifest, the uses-permissions and the application's components
(activities, services, receivers, providers, meta-data) that the app does not declare itself.
A component that both declare (e.g. Firebase's ComponentDiscoveryService) gets the union of their
meta-data. ${applicationId} becomes the app's package. Attributes that aapt v1 (API 29) does not
know are dropped.
usage: merge-manifest.py <app manifest> <aars dir> <out manifest>"""
import glob, os, sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
T = "{http://schemas.android.com/tools}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", T[1:-1])
NEWER = {"foregroundServiceType", "usesPermissionFlags", "minSdkVersion", "maxSdkVersion",
         "requiredForAllUsers", "exported", "directBootAware", "visibleToInstantApps",
         "splitName", "requestLegacyExternalStorage"}
KEEP_API29 = {"exported", "directBootAware", "visibleToInstantApps", "splitName", "foregroundServiceType",
              "requestLegacyExternalStorage"}
COMPONENTS = ("activity", "activity-alias", "service", "receiver", "provider", "meta-data")

app_path, aars, out = sys.argv[1:4]
tree = ET.parse(app_path)
root = tree.getroot()
pkg = root.get("package")
app = root.find("application")
perms = {p.get(A + "name") for p in root.findall("uses-permission")}
have = {(c.tag, c.get(A + "name")): c for c in app if c.tag in COMPONENTS}


def clean(e):
    for k in list(e.attrib):
        if k.startswith(T) or (k.startswith(A) and k[len(A):] in NEWER and k[len(A):] not in KEEP_API29):
            del e.attrib[k]
        elif "${applicationId}" in e.attrib[k]:
            e.attrib[k] = e.attrib[k].replace("${applicationId}", pkg)
    for c in list(e):
        if c.get(T + "node") == "remove":
            e.remove(c)
        else:
            clean(c)
    return e


for path in sorted(glob.glob(os.path.join(aars, "**", "AndroidManifest.xml"), recursive=True)):
    lib = ET.parse(path).getroot()
    for p in lib.findall("uses-permission"):
        name = p.get(A + "name")
        if name not in perms and p.get(T + "node") != "remove":
            perms.add(name)
            root.insert(list(root).index(app), clean(p))
    la = lib.find("application")
    if la is None:
        continue
    for c in la:
        if c.tag not in COMPONENTS or c.get(T + "node") == "remove":
            continue
        key = (c.tag, c.get(A + "name"))
        if key not in have:
            have[key] = clean(c)
            app.append(have[key])
        else:
            mine = {m.get(A + "name") for m in have[key].findall("meta-data")}
            for m in c.findall("meta-data"):
                if m.get(A + "name") not in mine:
                    have[key].append(clean(m))
tree.write(out, encoding="utf-8", xml_declaration=True)
