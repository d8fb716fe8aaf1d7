#!/usr/bin/env python3
"""Resolves build/libraries.txt the way Gradle does and writes the flat dependency list into pom.xml.

Maven cannot resolve the Google graph as published (AARs named without <type>aar</type>, exact
version ranges that Maven reports as conflicts), so this resolves it once: the highest requested
version of each module wins, the type comes from each artifact's own <packaging>, and a
Kotlin-multiplatform root (whose POM names its own -android or -jvm artifact) stands for that
artifact. The result goes between the RESOLVED markers of pom.xml, each entry with <exclusions>
of * so that Maven does no transitive resolution there. POMs are fetched with Maven itself.
Run from the project's root: python3 build/resolve-deps.py
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
poms = {}


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    """Downloads the POMs of the given (g, a, v) into the local repository, in one Maven run."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    with tempfile.TemporaryDirectory() as tmp:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       f'</exclusion></exclusions></dependency>' for g, a, v in missing)
        with open(os.path.join(tmp, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=tmp, capture_output=True, text=True)
    if r.returncode and len(missing) > 1:
        for c in missing:
            fetch([c])
    elif r.returncode:
        print(f'not served: {":".join(missing[0])}', file=sys.stderr)


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        self.props, self.managed, self.deps, self.packaging = {}, {}, [], 'jar'
        path = pom_path(g, a, v)
        if not os.path.exists(path):
            fetch([(g, a, v)])
        if not os.path.exists(path):
            self.missing = True
            return
        self.missing = False
        root = ET.parse(path).getroot()
        parent = root.find(NS + 'parent')
        if parent is not None:
            pp = load(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
        self.props.update({'project.version': v, 'version': v, 'pom.version': v, 'project.groupId': g,
                           'project.parent.version': text(parent, 'version') if parent is not None else v})
        props = root.find(NS + 'properties')
        if props is not None:
            for p in props:
                self.props[p.tag.replace(NS, '')] = (p.text or '').strip()
        self.packaging = self.sub(text(root, 'packaging') or 'jar')
        for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
            dg, da, dv = self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId')), self.sub(text(d, 'version'))
            if text(d, 'scope') == 'import' and dv:
                self.managed.update(load(dg, da, plain(dv)).managed)
            elif dv:
                self.managed.setdefault((dg, da), plain(dv))
        for d in root.findall(f'{NS}dependencies/{NS}dependency'):
            scope = text(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                continue
            dg, da = self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId'))
            dv = self.sub(text(d, 'version')) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, plain(dv), self.sub(text(d, 'type') or '')))

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s or '')
        return s


def text(e, tag):
    c = e.find(NS + tag) if e is not None else None
    return (c.text or '').strip() if c is not None else ''


def plain(v):
    """The version a requested version or range stands for: [1.7.0] -> 1.7.0, [1.0,2.0) -> 1.0."""
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1).strip() if m and m.group(1).strip() else v.strip('[]() ')


def load(g, a, v):
    key = (g, a, v)
    if key not in poms:
        poms[key] = Pom(g, a, v)
    return poms[key]


def vkey(v):
    """A version's sort key: numbers compare as numbers; alpha < beta < rc < the release < a longer release."""
    out = []
    for part in re.split(r'[.\-]', v):
        if part.isdigit():
            out.append((2, int(part), ''))
        else:
            low = part.lower()
            rank = {'alpha': -4, 'beta': -3, 'rc': -2, 'snapshot': -5}
            out.append((rank.get(re.sub(r'\d+$', '', low), 1), int(re.sub(r'\D', '', low)[:9] or 0), low))
    return out + [(0, 0, '')] * (8 - len(out))


def main():
    roots, nodeps, excluded, pinned = [], set(), set(), {}
    for line in open('build/libraries.txt'):
        line = line.split('#')[0].split()
        if not line:
            continue
        if line[0] == 'exclude':
            excluded.add(tuple(line[1].split(':')))
            continue
        g, a, v = line[0].split(':')
        roots.append((g, a, v))
        if 'nodeps' in line[1:]:
            nodeps.add((g, a))
        if 'pin' in line[1:]:
            pinned[(g, a)] = v
    chosen, types, requested = {}, {}, {}
    queue = list(roots)
    while queue:
        fetch(queue)
        nxt = []
        for g, a, v in queue:
            if v == 'unspecified':
                continue
            v = pinned.get((g, a), v)
            requested.setdefault((g, a), set()).add(v)
            if (g, a) in excluded:
                continue
            if (g, a) in chosen and vkey(chosen[(g, a)]) >= vkey(v):
                continue
            if (g, a) in nodeps and (g, a) in chosen:
                continue
            chosen[(g, a)] = v
            pom = load(g, a, v)
            if (g, a) in nodeps:
                continue
            for dg, da, dv, dt in pom.deps:
                if dt:
                    types[(dg, da)] = dt
                nxt.append((dg, da, dv))
                if os.environ.get('WHY') == da:
                    print(f'{g}:{a}:{v} asks for {dg}:{da}:{dv}', file=sys.stderr)
        queue = nxt
    out = []
    for (g, a), v in sorted(chosen.items()):
        pom = load(g, a, v)
        for older in sorted(requested[(g, a)], key=vkey, reverse=True):
            if not pom.missing:
                break
            v, pom = older, load(g, a, older)  # the highest requested version that the registry serves
        if pom.missing:
            print(f'left out (not served): {g}:{a}:{v}', file=sys.stderr)
            continue
        if pom.packaging == 'pom' or any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in pom.deps):
            continue  # a BOM, a parent or a multiplatform root: its deps stand for it
        t = 'aar' if pom.packaging == 'aar' or types.get((g, a)) == 'aar' else 'jar'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t != 'jar' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = open('pom.xml').read()
    start, end = '<!-- RESOLVED: written by build/resolve-deps.py -->', '<!-- /RESOLVED -->'
    i, j = pom.index(start) + len(start), pom.index(end)
    open('pom.xml', 'w').write(pom[:i] + '\n' + '\n'.join(out) + '\n    ' + pom[j:])
    print(f'{len(out)} artifacts')


if __name__ == '__main__':
    main()
