#!/usr/bin/env python3
"""Resolve the Android library closure of tools/android-libs-spec.xml and write
android-libs/pom.xml: a flat, version-locked list (highest requested version wins,
as Gradle does), each entry with its real type (aar or jar) and all transitive
dependencies excluded.  Run it only when library versions change; commit the output.

Why: Google's POMs often name AAR dependencies without <type>aar</type> (e.g. material),
so plain Maven transitive resolution asks for .jar files that do not exist.  Maven's
dependency:tree only *collects* (reads POMs, downloads no artifacts), so it still works.
"""
import os, re, subprocess, sys, tempfile, shutil
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SPEC = os.path.join(ROOT, "tools", "android-libs-spec.xml")
OUT = os.path.join(ROOT, "android-libs", "pom.xml")
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"


def vkey(v):
    out = []
    for t in re.split(r"[.\-]", v):
        if t.isdigit():
            out.append((2, int(t), ""))
        else:
            q = {"alpha": 0, "beta": 1, "rc": 2}.get(re.sub(r"\d+", "", t.lower()), 0)
            n = int(re.sub(r"\D", "", t) or 0)
            out.append((1, q * 1000 + n, t))
    while out and out[-1] == (2, 0, ""):
        out.pop()
    return out


def text(e, tag):
    x = e.find("m:" + tag, NS)
    return x.text.strip() if x is not None and x.text else None


spec = ET.parse(SPEC).getroot()
top = [(text(d, "groupId"), text(d, "artifactId"), text(d, "version"), text(d, "type") or "jar")
       for d in spec.findall("m:dependencies/m:dependency", NS)]
fixed = {(text(d, "groupId"), text(d, "artifactId")): text(d, "version")
         for d in spec.findall("m:dependencyManagement/m:dependencies/m:dependency", NS)}
pins = dict(fixed)
# Groups whose artifacts Gradle keeps at one version (module-metadata constraints, which Maven ignores).
align = (text(spec, "properties/m:align.groups") or "").split()
unalignable = set()
for g, a, v, t in top:
    pins.setdefault((g, a), v)

NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([\w.\-\[\],()]+):(compile|runtime|provided|test|system)")
work = tempfile.mkdtemp()
try:
    for it in range(60):
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>"
            for g, a, v, t in top)
        mgmt = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>"
            for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
        with open(os.path.join(work, "pom.xml"), "w") as f:
            f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>spec</groupId><artifactId>spec</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies><dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement></project>""")
        tree = os.path.join(work, "tree.txt")
        r = subprocess.run(["mvn", "-B", "-f", os.path.join(work, "pom.xml"), DEP_PLUGIN + ":tree",
                            "-Dverbose", "-DoutputFile=" + tree], capture_output=True, text=True)
        if r.returncode != 0:
            # Strict ranges such as [1.10.0] that disagree under nearest-wins: pin the highest and retry.
            m = re.search(r"Could not resolve version conflict among \[(.*)\]", r.stdout)
            miss = re.search(r"Failed to read artifact descriptor for ([\w.\-]+):([\w.\-]+):\w+:([\w.\-]+)", r.stdout)
            if miss and miss.group(1) in align and (miss.group(1), miss.group(2)) not in unalignable:
                # that version is not served: leave this artifact out of its group's alignment
                ga = (miss.group(1), miss.group(2))
                unalignable.add(ga)
                pins.pop(ga, None)
                print(f"iteration {it}: {ga[0]}:{ga[1]}:{miss.group(3)} not served, not aligned", file=sys.stderr)
                continue
            if not m:
                sys.exit(r.stdout + r.stderr)
            changed = 0
            for g, a, t, v in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar):\[?([\w.\-]+)", m.group(1)):
                if (g, a) not in fixed and ((g, a) not in pins or vkey(v) > vkey(pins[(g, a)])):
                    pins[(g, a)] = v
                    changed += 1
            print(f"iteration {it}: range conflict, {changed} pins raised", file=sys.stderr)
            if not changed:
                sys.exit(r.stdout)
            continue
        missing = re.findall(r"The POM for ([\w.\-]+):([\w.\-]+):\w+:([\w.\-]+) is missing", r.stdout)
        missing = sorted({x for x in missing if x[2] != "unspecified"})  # broken POMs of compose 1.8.x name one
        if missing:
            for g, a in sorted({(g, a) for g, a, v in missing}):
                v = [x[2] for x in missing if x[:2] == (g, a)][0]
                if (g, a) in unalignable or not any(
                        g == x.partition(":")[0] and a.startswith(x.partition(":")[2]) for x in align):
                    sys.exit(f"{g}:{a}:{v} is not served\n" + "\n".join(l for l in r.stdout.splitlines() if "WARN" in l or "ERROR" in l))
                unalignable.add((g, a))
                pins.pop((g, a), None)
                print(f"iteration {it}: {g}:{a}:{v} not served, not aligned", file=sys.stderr)
            continue
        seen, nodes = {}, {}
        for line in open(tree):
            m = NODE.search(line)
            if not m or m.group(1) == "spec":
                continue
            g, a, t, v, scope = m.groups()
            vs = [v] + re.findall(r"(?:managed from|conflict with) \[?([\w.\-]+)\]?", line)
            if v == "unspecified":
                continue
            for x in vs:
                seen.setdefault((g, a), set()).add(x.strip("[]()"))
            if not line.strip().split(" ", 1)[-1].startswith("("):  # kept node (not omitted)
                nodes[(g, a)] = v
        new = dict(pins)
        for ga, vs in seen.items():
            if ga in fixed:
                continue
            best = max(vs, key=vkey)
            if ga not in new or vkey(best) > vkey(new[ga]):
                new[ga] = best
        print(f"iteration {it}: {len(nodes)} artifacts, {sum(1 for k in new if new[k] != pins.get(k))} pins changed",
              file=sys.stderr)
        for grp in align:
            g0, _, prefix = grp.partition(":")
            ga_in = [ga for ga in seen if ga[0] == g0 and ga[1].startswith(prefix)
                     and ga not in fixed and ga not in unalignable]
            if ga_in:
                best = max((new[ga] for ga in ga_in), key=vkey)
                for ga in ga_in:
                    new[ga] = best
        if new == pins:
            break
        pins = new
    else:
        sys.exit("did not converge")
finally:
    shutil.rmtree(work)


def packaging(g, a, v):
    pom = os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    try:
        p = text(ET.parse(pom).getroot(), "packaging")
    except Exception:
        p = None
    return "aar" if p == "aar" else "jar"


# groups left out (old support libraries that some AARs still name beside AndroidX)
drop = (text(spec, "properties/m:exclude.groups") or "").split()
rows = []
for (g, a), v in sorted(nodes.items()):
    if g in drop:
        continue
    t = packaging(g, a, v)
    rows.append(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>""")

template = open(os.path.join(ROOT, "tools", "android-libs-pom.template.xml")).read()
with open(OUT, "w") as f:
    f.write(template.replace("<!--DEPENDENCIES-->", "\n".join(rows)))
print(f"wrote {OUT}: {len(rows)} artifacts "
      f"({sum('<type>aar' in r for r in rows)} aar)", file=sys.stderr)
