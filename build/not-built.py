#!/usr/bin/env python3
"""Recomputes build/not-built.txt: the source files that the build leaves out because they do not compile yet.

It compiles (mvn compile, which builds src/main/java less the list), puts every file that fails on the
list, and every file that then fails for want of it, and repeats until the rest compiles. Phase 1 also
puts on the list, without compiling, the files that name a class declared in a listed file (they cannot
compile without it); once the rest compiles, phase 2 takes those back and keeps out, pass by pass,
only what really fails.

  python3 build/not-built.py           from an empty list: every file that compiles comes off
  python3 build/not-built.py --keep    from the list as it stands (quicker; nothing comes off)
  python3 build/not-built.py --try P.. from the list as it stands less the files under the paths P (files
                                       or folders under src/main/java): those that now compile come off
Run from the project's root. Extra arguments after -- go to Maven (e.g. -- -o for offline).
"""
import os, re, subprocess, sys, time

SRC = 'src/main/java'
LIST = 'build/not-built.txt'
HEADER = ('# Source files (under src/main/java) that the build leaves out because they do not compile yet.\n'
          '# Written by build/not-built.py. Why each file stays out: README.md, section "What stays out of the build".\n')
ERROR = re.compile(r'(?:file://)?\S*?/target/build-src/(\S+?\.(?:kt|java))[:\[ ]')


def sources():
    out = []
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.kt', '.java')):
                out.append(os.path.relpath(os.path.join(root, f), SRC))
    return sorted(out)


def write(listed):
    with open(LIST, 'w') as f:
        f.write(HEADER + ''.join(p + '\n' for p in sorted(listed)))


def compile_errors(mvn_args):
    """Compiles; returns (ok, files named in errors, output)."""
    t = time.time()
    r = subprocess.run(['mvn', '-B', 'compile', *mvn_args], capture_output=True, text=True)
    out = r.stdout + r.stderr
    os.makedirs('target', exist_ok=True)
    with open('target/not-built.log', 'w') as f:
        f.write(out)
    failed = set()
    for line in out.splitlines():
        if line.startswith(('[ERROR]', 'e:', 'error:')) or ': error:' in line or 'Exception' in line:
            for m in ERROR.finditer(line):
                failed.add(m.group(1))
    print(f'  compile: {"ok" if r.returncode == 0 else "failed"}, {len(failed)} files in errors, {time.time() - t:.0f} s'
          + (f': {" ".join(sorted(failed))}' if len(failed) < 4 else ''), flush=True)
    return r.returncode == 0, failed, out


class Index:
    """Which file declares each top-level class, and which classes each file names."""
    DECL = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|inline|value|'
                      r'enum|annotation|static|strictfp|fun|expect|actual)\s+)*'
                      r'(?:class|interface|object|@interface|enum|record|typealias)\s+(\w+)', re.M)
    PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
    IMPORT = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+?)(\.\*)?\s*(?:as\s+\w+)?;?\s*$', re.M)
    WORD = re.compile(r'\b[A-Z]\w*\b')

    def __init__(self, files):
        self.by_fqn, self.by_pkg, self.info = {}, {}, {}
        for rel in files:
            text = open(os.path.join(SRC, rel), encoding='utf-8', errors='replace').read()
            m = self.PKG.search(text)
            pkg = m.group(1) if m else ''
            names = set(self.DECL.findall(text))
            if rel.endswith('.java'):
                names.add(os.path.basename(rel)[:-5])
            for n in names:
                self.by_fqn.setdefault(f'{pkg}.{n}', set()).add(rel)
                self.by_pkg.setdefault(pkg, {}).setdefault(n, set()).add(rel)
            self.info[rel] = (pkg, self.IMPORT.findall(text), set(self.WORD.findall(text)), text)

    def dependents(self, listed, candidates):
        """Files among candidates that name a class which only listed files declare."""
        def gone(fqn):
            owners = self.by_fqn.get(fqn)
            return owners and owners <= listed
        out = set()
        for rel in candidates:
            pkg, imports, words, text = self.info[rel]
            hit = False
            for name, star in imports:
                if star:
                    hit = any(gone(f'{name}.{w}') for w in words)
                else:
                    parts = name.split('.')
                    hit = any(gone('.'.join(parts[:i])) for i in range(len(parts), 1, -1)
                              if '.'.join(parts[:i]) in self.by_fqn)
                if hit:
                    break
            if not hit:
                hit = any(gone(f'{pkg}.{w}') for w in words if w in self.by_pkg.get(pkg, {}))
            if hit:
                out.add(rel)
        return out


def main():
    args = sys.argv[1:]
    mvn_args = args[args.index('--') + 1:] if '--' in args else []
    files = sources()
    listed = set()
    if ('--keep' in args or '--try' in args) and os.path.exists(LIST):
        listed = {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')} & set(files)
    if '--try' in args:
        end = args.index('--') if '--' in args else len(args)
        tried = [p.rstrip('/') for p in args[args.index('--try') + 1:end] if not p.startswith('-')]
        listed = {p for p in listed if not any(p == t or p.startswith(t + '/') for t in tried)}
    index = Index(files)
    static = set()
    phase, round_ = 1, 0
    while True:
        round_ += 1
        write(listed)
        print(f'phase {phase}, round {round_}: {len(files) - len(listed)} files in the build, {len(listed)} listed', flush=True)
        ok, failed, out = compile_errors(mvn_args)
        failed -= listed
        if ok:
            if static:
                phase = 2
                listed -= static
                static = set()
                continue
            break
        if not failed:
            sys.stderr.write(out[-6000:])
            sys.exit('the compile failed without naming a file: see above')
        listed |= failed
        if phase == 1:
            while True:
                more = index.dependents(listed, set(files) - listed)
                if not more:
                    break
                static |= more
                listed |= more
    write(listed)
    print(f'done: {len(files) - len(listed)} of {len(files)} files in the build; {len(listed)} on {LIST}')


if __name__ == '__main__':
    main()
