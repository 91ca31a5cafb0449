#!/usr/bin/env python3
"""Finds the source files that compile together and writes the others to left-out.txt.
usage: python3 tools/left-out.py [--keep]   (from the repository root; --keep starts from the current list)
It links the resources and gathers the class path with Maven first (offline), then alternates kotlinc and javac over
src/main/java and stubs/, leaving out each file that fails, until both pass. Errors of the last run: target/left-out/errors.txt.
Tests are not checked here: after it, `mvn -o test-compile` names the test files that wait for left-out ones."""
import glob, os, re, subprocess, sys, shutil
repo = os.path.abspath('.'); keep = '--keep' in sys.argv
work = os.path.join(repo, 'target/left-out')
subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'process-sources'], check=True, cwd=repo)
shutil.copytree(os.path.join(repo, 'target/classes'), os.path.join(work, 'base-classes'))
os.makedirs(work, exist_ok=True)
subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + work + '/cp.txt'], check=True, cwd=repo)
base = open(work + '/cp.txt').read().strip() + ':' + work + '/base-classes'
m2 = os.path.expanduser('~/.m2/repository/')
kcp = ':'.join(glob.glob(m2 + p)[0] for p in (
    'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/*.jar',
    'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar',
    'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar',
    'org/jetbrains/intellij/deps/trove4j/*/*.jar', 'org/jetbrains/annotations/13.0/*.jar'))
files = []
for root in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(os.path.join(repo, root)):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                files.append(os.path.relpath(os.path.join(d, f), repo))
files.sort()
lo_path = os.path.join(repo, 'left-out.txt')
header = []; out = set()
if os.path.exists(lo_path):
    for l in open(lo_path):
        if l.startswith('#'): header.append(l)
        elif keep and l.strip(): out.add(l.split('#')[0].strip())
errlog = open(os.path.join(work, 'errors.txt'), 'w')
def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=repo)
    return r.stdout + r.stderr
while True:
    changed = False
    while True:
        cur = [f for f in files if f not in out]
        kt = [f for f in cur if f.endswith('.kt')]
        jv = [f for f in cur if f.endswith('.java')]
        kd = os.path.join(work, 'k'); shutil.rmtree(kd, ignore_errors=True)
        if not kt: break
        o = run(['java', '-Xmx4g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                 '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn', '-nowarn',
                 '-cp', base, '-d', kd] + kt + jv)
        bad = set()
        for m in re.finditer(r'^(?:e: )?(?:file://)?(/\S+?\.kt|\S+?\.kt):\d+:\d+:? (?:error: )?', o, re.M):
            line = o[m.start():o.find('\n', m.start())]
            if 'warning' in line[:len(m.group(0))+10]: continue
            p = os.path.relpath(os.path.abspath(os.path.join(repo, m.group(1))), repo)
            if p in cur: bad.add(p)
        if 'error' in o and not bad:
            print(o[-3000:]); sys.exit('kotlin failed with no file to blame')
        errlog.write(o)
        if not bad: break
        print('kotlin: leaving out', len(bad)); out |= bad; changed = True
    cur = [f for f in files if f not in out]
    jv = [f for f in cur if f.endswith('.java')]
    jd = os.path.join(work, 'j'); shutil.rmtree(jd, ignore_errors=True); os.makedirs(jd)
    o = run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-d', jd,
             '-cp', os.path.join(work, 'k') + ':' + base] + jv) if jv else ''
    errlog.write(o)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error:', o, re.M):
        p = os.path.relpath(os.path.abspath(os.path.join(repo, m.group(1))), repo)
        if p in cur: bad.add(p)
    if 'error' in o and not bad:
        print(o[-3000:]); sys.exit('javac failed with no file to blame')
    if bad:
        print('javac: leaving out', len(bad)); out |= bad; changed = True
    if not changed: break
with open(lo_path, 'w') as w:
    w.writelines(header or ['# Source files left out of the build until the types they wait for exist (tools/app-sources.sh).\n'])
    for f in sorted(out): w.write(f + '\n')
print('compiles:', len(files) - len(out), 'left out:', len(out))
